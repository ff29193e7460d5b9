package cn.soldemex.ljy.movi.model;

/**
 * 课程单元: one lesson of a course unit, shown in the course and unit lists of the player.
 */
public class EduUnitBean {
    public String titleId;
    public String className;
    public String coverUrl;

    public String getTitleId() {
        return titleId;
    }

    public String getClassName() {
        return className;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
