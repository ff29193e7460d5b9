/*
 * parse fills one recommended channel and its playable qualities from a JSON string; the Entity
 * type argument is a list of this same class.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class RecommendChannelVO extends Entity<List<RecommendChannelVO>> {

    public static RecommendChannelVO parse(String resultStr) {
        return new Gson().fromJson(resultStr, RecommendChannelVO.class);
    }

    public String channelId;
    public String channelName;// 名称
    public String imageUrl;// 封面
    public String aliChannelId;// aliID
    public List<QualitysBean> qualitys;// 清晰度
    /**
     * Gson builds the object through its no-argument constructor, so this stays false when the
     * JSON has no isSelect key.
     */
    public boolean isSelect=false;// 选中

    public static class QualitysBean {
        public String qualityName;// 码率名称
        public String qualityShortName;// 码率简写名称
        public String bandWidth;// 比特率
        public int purchased;// 已购买
        public String qualityUrl;// 播放地址
        public String bitrateType;// 清晰度
    }
}
