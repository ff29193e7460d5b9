package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * seasonNumber and contentSeriesId are ints and read 0 until set; the list-typed Entity argument
 * contrasts with parse, which returns one item.
 */
public class ContentListBean extends Entity<List<ContentListBean>> {
    public static ContentListBean parse(String json) {
        return new Gson().fromJson(json, ContentListBean.class);
    }
    /**
     * playDuration : 800
     * totalDuration : 800
     * contentId : 1
     * contentTitle : 舞蹈
     * contentCover :
     * seasonNumber : 1
     * sort : 1.0
     * contentSeriesId : 0
     */

    public String contentId;
    public String contentTitle;
    public String contentCover;
    public int seasonNumber;
    public int contentSeriesId;

    /**
     * statusesColour : 111000, 222000
     * angleStandard :
     * cornerMarkId :
     * angle :
     * statusesColors : #111000, #222000
     * cornerMarkName :
     * leftBgColour :
     * leftStandard :
     * rightStatus :
     * rightBgColour :
     * rightStandard :
     * nameColor :
     * leftStatus :
     * leftTextColour :
     * rightTextColour :
     * freeze :
     */
    public String cornerMarkId;
    /**
     * Colour fields are kept as plain strings; nothing here checks a colour format.
     */
    public String cornerMarkName;
    public String leftBgColour;
    public String rightBgColour;
    public String nameColor;


}
