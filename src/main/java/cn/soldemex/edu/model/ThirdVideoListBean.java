package cn.soldemex.edu.model;

/**
 * One episode in the third-party episode list (the dt list of EduThirdVideoListBean).
 */
public class ThirdVideoListBean {
    /**
     * titleId is an int, as in EduThirdContentBean; callers turn it into text with "" + titleId.
     */
    public int titleId;
    public String mediaName;
    public String mediaSubTitle;
    public String mediaCover;
    /**
     * Duration in seconds.
     */
    public int duration;
    /**
     * Empty or null when the episode has no corner mark.
     */
    public String cornerMarkName;

    public int getTitleId() {
        return titleId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaSubTitle() {
        return mediaSubTitle;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public int getDuration() {
        return duration;
    }

    public String getCornerMarkName() {
        return cornerMarkName;
    }
}
