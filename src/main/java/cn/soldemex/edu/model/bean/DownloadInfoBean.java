/*
 * Describes one downloaded video: its series and content ids and names, its title info and cover
 * images, the chosen quality and its URL, and its download and playback progress, state and speed.
 * Every field is public and also has a getter and setter. The full constructor takes all
 * twenty-two fields in declaration order, and the no-argument one leaves them at their defaults.
 * No method computes anything; progress, state, speed, duration and play progress are only stored
 * as given.
 */
package cn.soldemex.edu.model.bean;

/**
 * Desc     下载数据库实体类
 */
public class DownloadInfoBean {
    /**
     * A boxed Long, so a bean made by the empty constructor has a null id.
     */
    public Long id;

    /**
     * 合集（系列）id
     */
    public String seriesId;
    /**
     * 合集（系列）名称
     */
    public String seriesName;

    /**
     * 题库id
     */
    public String contentId;

    public String contentName;

    /**
     * 题库所属title id
     */
    public String titleId;

    /**
     * 题库所属title 名称
     */
    public String titleName;


    /**
     * Cover image references for the title and for the content, kept as plain strings.
     */
    public String titleCover;

    public String contentCover;

    /**
     * 视频链接
     */
    public String qualityUrl;

    /**
     * 视频清晰度
     */
    public String selectedQuality;


    /**
     * 是否是合集
     */
    public boolean isSeries;


    /**
     * 下载进度
     */
    public float progress;


    /**
     * 当前状态
     */
    public int state;

    /**
     * 下载速度
     */
    public long speed;

    /**
     * 视频时长
     */
    public long duration;

    /**
     * 播放进度
     */
    public float playProgress;

    /**
     * 是否是竖屏
     */
    public boolean isPortrait;

    /**
     * 题库类型
     */
    public int programType;

    /**
     * 应用ID
     */
    public String titleAppid;


    /**
     * 来源
     */
    public String source;

    /**
     * 动作 详情页iOS
     * 详情页Android
     * 列表页iOS
     * 列表页Android
     * 首页
     */
    public String action;

    /**
     * Parameters are positional and many share a type, such as the String run from seriesId to
     * selectedQuality and the paired float and long values, so swapping two of them still
     * compiles; keep each call in step with this order.
     */
    public DownloadInfoBean(Long id, String seriesId, String seriesName,
            String contentId, String contentName, String titleId,
            String titleName, String titleCover, String contentCover,
            String qualityUrl, String selectedQuality, boolean isSeries,
            float progress, int state, long speed, long duration,
            float playProgress, boolean isPortrait, int programType,
            String titleAppid, String source, String action) {
        // Each argument is assigned without checks, so null strings and out-of-range numbers are
        // kept as passed.
        this.id = id;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.contentId = contentId;
        this.contentName = contentName;
        this.titleId = titleId;
        this.titleName = titleName;
        this.titleCover = titleCover;
        this.contentCover = contentCover;
        this.qualityUrl = qualityUrl;
        this.selectedQuality = selectedQuality;
        this.isSeries = isSeries;
        this.progress = progress;
        this.state = state;
        this.speed = speed;
        this.duration = duration;
        this.playProgress = playProgress;
        this.isPortrait = isPortrait;
        this.programType = programType;
        this.titleAppid = titleAppid;
        this.source = source;
        this.action = action;
    }

    /**
     * Leaves references null, numbers zero and flags false, as Java defaults do.
     */
    public DownloadInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeriesId() {
        return this.seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getContentId() {
        return this.contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return this.contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getTitleId() {
        return this.titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleName() {
        return this.titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleCover() {
        return this.titleCover;
    }

    public void setTitleCover(String titleCover) {
        this.titleCover = titleCover;
    }

    public String getContentCover() {
        return this.contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public String getQualityUrl() {
        return this.qualityUrl;
    }

    public void setQualityUrl(String qualityUrl) {
        this.qualityUrl = qualityUrl;
    }

    public String getSelectedQuality() {
        return this.selectedQuality;
    }

    public void setSelectedQuality(String selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

    /**
     * Named getIsSeries and paired with setIsSeries, so accessor-based tools see a property called
     * isSeries; the same holds for getIsPortrait.
     */
    public boolean getIsSeries() {
        return this.isSeries;
    }

    public void setIsSeries(boolean isSeries) {
        this.isSeries = isSeries;
    }

    /**
     * progress and playProgress are floats with no bounds enforced here; nothing in this class
     * fixes whether they run from 0 to 1 or from 0 to 100.
     */
    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * state is a bare int, and this class defines no constants for it, so its meaning rests on the
     * code that sets it.
     */
    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * speed and duration are longs stored as passed; this class does not fix their units.
     */
    public long getSpeed() {
        return this.speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getPlayProgress() {
        return this.playProgress;
    }

    public void setPlayProgress(float playProgress) {
        this.playProgress = playProgress;
    }

    public boolean getIsPortrait() {
        return this.isPortrait;
    }

    public void setIsPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public int getProgramType() {
        return this.programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public String getTitleAppid() {
        return this.titleAppid;
    }

    public void setTitleAppid(String titleAppid) {
        this.titleAppid = titleAppid;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The field comment lists text labels for action, but the setter accepts any string.
     */
    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
