package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

/**
 * 首页追剧入口开关 (activity/spot/show): dt{status, value}. status "1" shows the entry, value is the
 * URL it opens.
 */
public class ShowVo extends Entity<ShowVo> {

    public static ShowVo parse(String json) {
        return new Gson().fromJson(json, ShowVo.class);
    }

    public String status;
    public String value;

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }
}
