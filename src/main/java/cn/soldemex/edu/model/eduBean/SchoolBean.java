package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class SchoolBean extends Entity<List<SchoolBean>>{


    /**
     * id : 1
     * name : 幼儿园
     * schoolBadgeColour : #9CE45C
     */

    public int id;//id
    public String name;//名称
    public String schoolBadgeColour;//学段颜色

    /**
     * Builds a new Gson on every call and passes SchoolBean.class, although the Entity type
     * argument is List<SchoolBean>.
     */
    public static SchoolBean parse(String json) {
        return new Gson().fromJson(json, SchoolBean.class);
    }
}
