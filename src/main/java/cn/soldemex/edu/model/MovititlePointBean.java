package cn.soldemex.edu.model;

/**
 * 章节打点: one chapter mark of a video (cms/api/live/title/point): its description, its start
 * as text and in seconds. showpointTimestamp ("start-end") and select are client-side.
 */
public class MovititlePointBean {
    public String pointDesc;
    public String pointTimestamp;
    public double second;
    public String showpointTimestamp;
    public boolean select;

    public String getPointDesc() {
        return pointDesc;
    }

    public String getPointTimestamp() {
        return pointTimestamp;
    }

    public double getSecond() {
        return second;
    }

    public String getShowpointTimestamp() {
        return showpointTimestamp;
    }

    public void setShowpointTimestamp(String showpointTimestamp) {
        this.showpointTimestamp = showpointTimestamp;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
