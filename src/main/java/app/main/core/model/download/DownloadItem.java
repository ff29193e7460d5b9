package app.main.core.model.download;

import android.text.TextUtils;

import app.common.core.media.download.DownloadManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表条目: the item the download screens show. It is built from a stored
 * cn.soldemex.edu.model.bean.DownloadInfoBean row (the fields down to action have the same
 * meaning), and carries the list state on top: the grouped children, the group's total, the
 * live speed text and the selection and pause flags. It is passed between the screens as an
 * Intent extra, so it is Serializable.
 * <p>
 * Several getters are the names the adapters use for the stored fields: the item type is the
 * programType (1 合集, grouped by series id; 2 单片, grouped by title id; 3 题库 title, grouped
 * by content id), the course is the series, status is the state, lengths and sizes are in
 * seconds of video, and the unit or bit rate of a size is the selected quality.
 */
public class DownloadItem implements Serializable {

    /**
     * 合集（系列）id and 名称
     */
    public String seriesId;
    public String seriesName;

    public String contentId;
    public String contentName;

    public String titleId;
    /**
     * The title name before the first "|" of the stored name; subTitle holds the rest.
     */
    public String titleName;
    public String subTitle;

    public String titleCover;
    public String contentCover;

    public String qualityUrl;
    /**
     * 视频清晰度
     */
    public String selectedQuality;

    public boolean isSeries;

    /**
     * 下载进度, a fraction from 0 to 1.
     */
    public float progress;

    /**
     * 下载状态: -1 and 4 waiting, 1 preparing, 2 downloading, 3 finished, 5 paused.
     */
    public int state;

    /**
     * 下载速度 in bytes per second; speedText is the same as shown text, when the manager gives
     * one.
     */
    public long speed;
    public String speedText;

    /**
     * 视频时长 in seconds.
     */
    public long duration;

    /**
     * 播放进度, a fraction from 0 to 1.
     */
    public float playProgress;

    public boolean isPortrait;

    /**
     * 1 合集, 2 单片 (TITLE), 3 题库 title (CONTENT_TITLE).
     */
    public int programType;

    public String titleAppid;
    public String source;
    public String action;

    /**
     * The items shown under this row: the downloads of the same series, or the waiting ones.
     */
    public List<DownloadItem> children = new ArrayList<>();

    /**
     * Total seconds of the row's group, set by the list; 0 until then.
     */
    public long totalSize;

    /**
     * Position carried over from the previous list.
     */
    public int position;

    /**
     * Selection in the edit mode of the list screens (choose on the detail screen).
     */
    public boolean selected;
    public boolean choose;

    public boolean pause;
    public boolean paused;

    public boolean locked;

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitle() {
        return titleName;
    }

    /**
     * The name shown when the title is empty.
     */
    public String getName() {
        return contentName;
    }

    public String getFileName() {
        return contentName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleName(String subTitleName) {
        this.subTitle = subTitleName;
    }

    public String getSubtitle() {
        return subTitle;
    }

    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subTitle);
    }

    /**
     * 分集: the subtitle part of the stored name.
     */
    public String getEpisode() {
        return subTitle;
    }

    public void setTitleCover(String titleCover) {
        this.titleCover = titleCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    /**
     * Cover of the row's series or content; getImageUrl and getCover give the title's own one.
     */
    public String getCoverUrl() {
        return contentCover;
    }

    public String getImageUrl() {
        return titleCover;
    }

    public String getCover() {
        return titleCover;
    }

    public void setQualityUrl(String qualityUrl) {
        this.qualityUrl = qualityUrl;
    }

    public String getSelectedQuality() {
        return selectedQuality;
    }

    public void setSelectedQuality(String selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

    /**
     * The quality a size in seconds is counted at.
     */
    public String getUnit() {
        return selectedQuality;
    }

    public String getBitRate() {
        return selectedQuality;
    }

    public void setIsSeries(boolean isSeries) {
        this.isSeries = isSeries;
    }

    public void setIsPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * The progress as the download manager reports it, a fraction as text such as "0.42".
     */
    public void setProgress(String progress) {
        this.progress = Float.parseFloat(progress);
    }

    public float getPercent() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return state;
    }

    public void setStatus(int status) {
        this.state = status;
    }

    /**
     * Still downloading, i.e. not finished.
     */
    public boolean isDownloading() {
        return state != 3;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /**
     * The speed as the download manager reports it, as shown text.
     */
    public void setSpeed(String speedText) {
        this.speedText = speedText;
    }

    public String getSpeedText() {
        return speedText;
    }

    public void setSpeedText(String speedText) {
        this.speedText = speedText;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLength() {
        return duration;
    }

    public float getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(float playProgress) {
        this.playProgress = playProgress;
    }

    public float getWatchProgress() {
        return playProgress;
    }

    public int getProgramType() {
        return programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public int getItemType() {
        return programType;
    }

    public int getType() {
        return programType;
    }

    public String getTitleAppid() {
        return titleAppid;
    }

    public void setTitleAppid(String titleAppid) {
        this.titleAppid = titleAppid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 课程 of a row is its series.
     */
    public String getCourseId() {
        return seriesId;
    }

    public String getCourseName() {
        return seriesName;
    }

    public String getDownloadId() {
        return titleId;
    }

    public List<DownloadItem> getChildren() {
        return children;
    }

    public void setChildren(List<DownloadItem> children) {
        this.children = children;
    }

    public List<DownloadItem> getSubList() {
        return children;
    }

    /**
     * Total seconds of the row: the group's total once set, otherwise the item's own duration.
     */
    public long getTotalSize() {
        return totalSize > 0 ? totalSize : duration;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotalLength() {
        return getTotalSize();
    }

    /**
     * Seconds held by the downloaded files of a finished row, all of its total.
     */
    public long getFileLength() {
        return getTotalSize();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Local file of the finished download: where DownloadManager stores the title.
     */
    public String getFilePath() {
        File file = DownloadManager.fileOf(titleId);
        return file == null ? null : file.getPath();
    }

    public String getPath() {
        return getFilePath();
    }
}
