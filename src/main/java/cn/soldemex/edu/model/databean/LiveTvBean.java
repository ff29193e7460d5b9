/*
 * Gson maps one JSON object onto a date entry whose liveChannelList holds that date's programmes;
 * isSelect stays false unless the JSON sets it.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 直播横幅数据模型
 */
public class LiveTvBean extends Entity<List<LiveTvBean>> {

    /**
     * 解析直播横幅数据
     *
     * @param resultStr
     */
    public static LiveTvBean parse(String resultStr) {
        return new Gson().fromJson(resultStr, LiveTvBean.class);
    }

    public String dateShow; // 前端展示的日期（年-月-日）
    public boolean isSelect; // 是否被选中
    public List<LiveChannelListBean> liveChannelList; // 当前日期对应的节目集合
}
