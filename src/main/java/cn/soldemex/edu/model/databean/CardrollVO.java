/*
 * One card-roll entry read from JSON by parse: id, name, redeem code, status, type, user id and a
 * count of VIP days. The Entity type argument is a list of this class, while parse returns a
 * single instance.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class CardrollVO extends Entity<List<CardrollVO>> {
    public static CardrollVO parse(String json) {
        return new Gson().fromJson(json, CardrollVO.class);
    }
    /**
     * description :
     * id : 62
     * name :
     * redeemCode :
     * status : 1
     * type : 10010
     * userId :
     * vipDays : 30
     */

    public String description;
    public int id;
    public String name;
    public String redeemCode;
    public int status;
    public String type;
    public int userId;
    public int vipDays;
}
