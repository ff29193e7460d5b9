/*
 * One history record parsed from JSON, with play progress, cover, corner-mark colours and ids.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class HistoryVO extends Entity<List<HistoryVO>> {
    public static HistoryVO parse(String json) {
        return new Gson().fromJson(json, HistoryVO.class);
    }
    /**
     * createdDate : 2018-02-01
     * userId :
     * id : 1463266024291577859
     * title : , 学会分享, 大宇宙
     * cover :
     * mediaId : 152/
     */
    public long createdDateLong;
    public long dayTimeInMillis;
    public int playDuration;
    public int totalDuration;
    public int sort;
    public String id;
    public String createdDate;
    public String cover;
    public String titleName;
    public String cornerMarkName;
    public String cornerMarkId;
    public String mediaType;
    /**
     * contentId, titleId and titleAppId start non-null, so a missing key keeps them non-null. An
     * explicit JSON null still sets null.
     */
    public String contentId = "";
    public String  titleId = "";
    public int  type;//1点播 2直播
    public String  titleAppId = "";
    public boolean isSelect;
    public String leftBgColour;
    public String rightBgColour;
    public String nameColor;
    public String percent;
}
