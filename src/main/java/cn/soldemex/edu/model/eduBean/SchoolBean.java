package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import g.p.b.f_2;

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
     * Builds a new f_2 on every call and passes SchoolBean.class, although the Entity type
     * argument is List<SchoolBean>.
     */
    public static SchoolBean parse(String json) {
        return new f_2().n(json, SchoolBean.class);
    }
}
