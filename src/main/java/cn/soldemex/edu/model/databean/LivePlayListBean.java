package cn.soldemex.edu.model.databean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播回看列表数据模型
 */
public class LivePlayListBean implements Serializable {

    public String title; // 点播节目标题
    /**
     * This is stored as a String, so test for "0" or "1" as text.
     */
    public String type; // 点播节目类型，0：普通，1：正片
    public String playId; // 栏目资源id
    public String channelId; // 频道id
    /**
     * This is text in yyyy-MM-dd HH:mm:ss. The numeric times are held in endTimeStamp,
     * serverTimeStamp and timestamp.
     */
    public String startTime; // 开播时间，yyyy-MM-dd HH:mm:ss
    public String endTime; // 结束直播时间，yyyy-MM-dd HH:mm:ss
    public String playUrl; // 点播节目地址
    public String length; // 回看节目时长
    public long endTimeStamp; // 结束时间戳
    public long serverTimeStamp; // 服务器当前时间戳
    public List<QualitysBean> qualitys; // 可以播放的码率
    public boolean isSelect; // 是否被选中
    public int status; // 状态
    public long timestamp; // 时间戳
    public boolean liveNow; // 直播是否正在进行,true,false
    public int liveId; // 直播id

    public static class QualitysBean implements Serializable {
        public String qualityName; // 码率名字
        public String qualityShortName; // 码率简写名字
        public String qualityUrl; // 播放地址
        public String bitrateType; // 清晰度参数
        public int purchased; // 该码率是否可以直接播放，0:不可以直接播放 1：可以直接播放
        /**
         * This entitlement flag is separate from purchased: 1 means it has one, 0 means it does
         * not.
         */
        public int type; // 是否有权益 1有0没有
    }
}
