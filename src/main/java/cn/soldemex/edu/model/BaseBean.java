package cn.soldemex.edu.model;

import g.p.b.f_2;

/**
 * Extends the raw Entity type, with no type argument.
 */
public class BaseBean extends Entity {


    public static BaseBean parse(String json) {
        return new f_2().n(json, BaseBean.class);
    }

}
