package app.lib.core.download.model;

/**
 * Live state of one download task. state: -1 等待WIFI, 0 等待, 2 下载中, 3 已完成, 5 已暂停.
 */
public class DownloadState {

    private final String titleId;
    private int state;
    /** 0..1 of the file. */
    private float percent;
    private String speed = "";

    public DownloadState(String titleId, int state, float percent) {
        this.titleId = titleId;
        this.state = state;
        this.percent = percent;
    }

    public String getTitleId() {
        return titleId;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /** The percent as a fraction in text, e.g. "0.42". */
    public String getProgress() {
        return String.valueOf(percent);
    }

    /** 下载速度, e.g. "512KB/s"; "" when not downloading. */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
