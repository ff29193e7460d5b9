package cn.soldemex.ljy.movi.model;

/**
 * 知识点: a knowledge point of a lesson, with the second of the video where it opens.
 */
public class KnowledgeBean {
    public String name;
    /**
     * Seconds from the start of the video.
     */
    public float openingTimePoint;
    public boolean select;

    public String getName() {
        return name;
    }

    public float getOpeningTimePoint() {
        return openingTimePoint;
    }

    public boolean isSelect() {
        return select;
    }
}
