package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 搜索
 */
public class SearchWordVO extends Entity<List<SearchWordVO>> {

    /**
     * 搜索
     *
     * @param resultStr
     */
    public static SearchWordVO parse(String resultStr) {
        // Entity's type argument is a list of this class, but parse still returns one instance.
        return new Gson().fromJson(resultStr, SearchWordVO.class);
    }

    /**
     * cornerMarkName : 角标
     * id :
     * nameColor : 名称色
     * leftBgColour : #FFC9C9
     * cornerMarkId : 1
     * title : 电影名称
     * rightBgColour : #FFFFFF
     * duration : 长度
     */

    public String cornerMarkName;
    public String id;
    public String nameColor;
    /**
     * Colours are hex strings such as #FFC9C9 and are paired with rightBgColour.
     */
    public String leftBgColour;
    public String cornerMarkId;
    public String cover;
    public String title;
    public String rightBgColour;
    public int duration;
    public String urlAddress;
}
