package cn.soldemex.edu.model;

/**
 * 清晰度选项: one quality of the quality list (name, and whether it is playing).
 */
public class QualityModel {
    public String name;
    public boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
