/*
 * Membership record parsed by Gson: dates as strings, remaining days as an int, and lists of
 * equity and product entries.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class VipinfoVO extends Entity<VipinfoVO> {

    public String effectDate;
    public String expireDate;
    public int remainDays;
    public List<EquityVos> equityVos;
    public List<UserVipProductVos> userVipProductVos;

    public static VipinfoVO parse(String json) {
        return new Gson().fromJson(json, VipinfoVO.class);
    }

    /**
     * This and UserVipProductVos are non-static inner classes, so code that creates them with new
     * needs a VipinfoVO instance.
     */
    public class EquityVos {
        public int id;
        public String type;
        public String introduce;
        public String picUrl;
    }

    public class UserVipProductVos {
        public int id;
        public String type;
        public int price;
        public int effectDays;
        public String introduce;
    }
}
