/*
 * Extends Entity with no type argument and adds only a Gson parse returning BaseBean.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

public class BaseBean extends Entity {


    public static BaseBean parse(String json) {
        return new Gson().fromJson(json, BaseBean.class);
    }

}
