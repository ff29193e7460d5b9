package cn.soldemex.edu.model.databean;

/**
 * 视频分类: one tab of a video tab bar (name, and whether it is selected).
 */
public class VideoTabBean {
    public String name;
    public boolean isselect;

    public String getName() {
        return name;
    }

    public boolean isIsselect() {
        return isselect;
    }
}
