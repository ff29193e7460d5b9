package cn.soldemex.ljy.movi.model;

/**
 * 反馈选项: one feedback reason (name, and whether it is chosen).
 */
public class FanKuiModel {
    public String name;
    public boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
