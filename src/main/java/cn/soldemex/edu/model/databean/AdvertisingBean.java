package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * The Entity type argument is a list of this class, while parse returns a single instance; each
 * call creates a new Gson.
 */
public class AdvertisingBean extends Entity<List<AdvertisingBean>> {

    public static AdvertisingBean parse(String json) {
        return new Gson().fromJson(json, AdvertisingBean.class);
    }
    /**
     * id : 11
     * name : 爆炸
     * urlAddress :
     * type : 1
     * delayTime : 500
     * status : 1
     */
    public String type;
    public String jumpAddress;
    public int delayTime;
    public int status;
    public int jumpType;
    public String urlAddress;
}
