package cn.soldemex.ljy.movi.model;

/**
 * 倍速选项: one entry of the playback speed lists (name such as "1.5X", and whether it is the
 * chosen one).
 */
public class FunctionSpeedModel {
    public String name;
    public boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
