/*
 * Viewing-history record that Gson fills through parse, extending Entity typed as a list of
 * itself; besides the parsed fields it has isSelect for selection state.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * percent is a String while playDuration is a float and totalDuration an int, and none of them is
 * computed from another here.
 */
public class HistoryEduVO extends Entity<List<HistoryEduVO>> {

    public String contentId;
    /**
     * 年级
     */
    public String grade;
    /**
     * 所属学校名称
     */
    public String schoolName;
    /**
     * 所属学校id
     */
    public String schoolId = "";
    /**
     * 所属科目id
     */
    public String subjectId = "";
    /**
     * 标题id
     */
    public String titleId = "";
    /**
     * 第几课
     */
    public String lesson;

    /**
     * 标题封面
     */
    public String titleCover;

    /**
     * 标题名称
     */
    public String titleName;
    /**
     * 单元名
     */
    public String unit;

    /**
     * 创建时间
     */
    public long createdDateLong;

    /**
     * 主键
     */
    public String id;

    /**
     * 浏览进度百分比
     */
    public String percent;

    /**
     * 时间戳
     */
    public long dayTimeInMillis;

    /**
     * 已观看/已播放时间
     */
    public float playDuration;

    /**
     * 总时长
     */
    public int totalDuration;

    /**
     * 区分标识
     */
    public int type;

    /**
     * 排序标识
     */
    public int sort;

    /**
     * 媒体封面文件ID
     */
    public String cover;

    /**
     * 视频4/音频5区分标识
     */
    public String mediaType;

    /**
     * entryType and roleType are ints with no mapping in this class; absent keys leave 0.
     */
    public int entryType;

    public int roleType;

    /**
     * 是否选中
     */
    public boolean isSelect;

    /**
     * Fields set to "" keep that value only when the JSON omits the key, and an explicit null
     * overwrites them.
     */
    public static HistoryEduVO parse(String json) {
        return new Gson().fromJson(json, HistoryEduVO.class);
    }

}
