/*
 * Serializable response holder with a code, a string-to-string data map and a message, parsed by
 * Gson.
 */
package cn.soldemex.edu.model.databean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

public class YouzanBean implements Serializable {

    /**
     * code is an Integer, so it is null, not 0, when the key is absent.
     */
    public Integer code;
    public Map<String, String> data;
    public String msg;

    public static YouzanBean parse(String json) {
        return new Gson().fromJson(json, YouzanBean.class);
    }


}
