/*
 * Describes how a corner mark looks: its name, opacity, two background colors, the name color and
 * a nested position object, each exposed as a public field with a plain getter and setter.
 */
package cn.soldemex.edu.model;

public class CornerMarkVo {
    public String id;//'标角ID',
    public String cornerMarkName;//'标角名称',
    /**
     * Any int is accepted; no range is checked here, so any clamping falls to whoever renders it.
     */
    public int opacity;//'透明度',
    /**
     * Colors are kept as raw strings and never parsed here, so a malformed value only surfaces
     * where it is turned into a color.
     */
    public String backgroundLeftColor;//'背景左颜色',
    public String backgroundRightColor;//'背景右颜色',
    public String nameColor;//'名称颜色',
    /**
     * Stays null until set, so callers reading the position must handle null.
     */
    public PositionVo positionVo;//': 位置VO
    public String getId()
    {
        return this.id;
    }
    public String getCornerMarkName()
    {
        return this.cornerMarkName;
    }
    public int getOpacity()
    {
        return this.opacity;
    }
    public String getBackgroundLeftColor()
    {
        return this.backgroundLeftColor;
    }
    public String getBackgroundRightColor()
    {
        return this.backgroundRightColor;
    }
    public String getNameColor()
    {
        return this.nameColor;
    }
    public PositionVo getPositionVo()
    {
        return this.positionVo;
    }
    public void setId(String id)
    {
        this.id = id;
    }
    public void setCornerMarkName(String cornerMarkName)
    {
        this.cornerMarkName = cornerMarkName;
    }
    public void setOpacity(int opacity)
    {
        this.opacity = opacity;
    }
    public void setBackgroundLeftColor(String backgroundLeftColor)
    {
        this.backgroundLeftColor = backgroundLeftColor;
    }
    public void setBackgroundRightColor(String backgroundRightColor)
    {
        this.backgroundRightColor = backgroundRightColor;
    }
    public void setNameColor(String nameColor)
    {
        this.nameColor = nameColor;
    }
    public void setPositionVo(PositionVo positionVo)
    {
        this.positionVo = positionVo;
    }
}
