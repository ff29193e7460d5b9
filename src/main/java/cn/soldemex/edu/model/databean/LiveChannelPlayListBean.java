/*
 * A channel's code and name, a display date and its list of LivePlayListBean entries, parsed from
 * JSON by a fresh Gson per call.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class LiveChannelPlayListBean extends Entity<LiveChannelPlayListBean> {

    public static LiveChannelPlayListBean parse(String json) {
        return new Gson().fromJson(json, LiveChannelPlayListBean.class);
    }
    public String channelCode;
    public String channelName;
    public String dateShow;
    public List<LivePlayListBean> liveChannelPlayList;
}
