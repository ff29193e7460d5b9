package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import g.p.b.f_2;

import java.util.List;

/**
 * The Entity type argument is a list of this class, while parse returns a single instance; each
 * call creates a new f_2.
 */
public class AdvertisingBean extends Entity<List<AdvertisingBean>> {

    public static AdvertisingBean parse(String json) {
        return new f_2().n(json, AdvertisingBean.class);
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
