/*
 * Gson parses the response envelope; its dt nests EduSzjyson, whose titleList holds the page of
 * EduSzjyTitleBean entries.
 */
package cn.soldemex.edu.model.eduBean;

import com.google.gson.Gson;

public class EduSzjyVo {

    public String ec;
    public String em = "";
    public int pageNum;
    public int code;
    public boolean ss;
    public int count;

    public EduSzjyson dt;

    public static EduSzjyVo parse(String json) {
        return new Gson().fromJson(json, EduSzjyVo.class);
    }

}
