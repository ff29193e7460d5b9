package cn.soldemex.edu.model.databean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so its field types must be serializable too; QualitysBean implements it for that
 * reason, and writing a channel whose qualitys holds an object that is not serializable would
 * throw NotSerializableException.
 */
public class LiveChannelListBean implements Serializable {
    /**
     * qualitys : [{"qualityUrl":"www.baidu.com","qualityName":"高清","bitrateType":"7","qualityShortName":"1M"}]
     * imageClickUrl :
     * id : 1028
     * channelId : 1028
     * channelCode : CCTV65
     * channelUrl : www.baidu.com
     * channelName : 苏州电影频道
     * imageUnClickUrl :
     * vip : 0
     * status : 0
     * displayOrder : 0
     * playBackVip : 0
     * type : 0
     */

    /**
     * 根据服务端RTSP返回的单播或组播地址可能作为单播和组播的播放地址，
     * 例如"rtsp://顶顶顶/_live/群里.sdp?forceuc"；表示播放单播。
     * 直播播放时可能直接使用单播播放信息，可能需要向IPTV服务器注册，再使用播放信息
     */
    public String imageClickUrl;
    public String id;
    public String channelId;
    public String channelCode;
    public String channelUrl;
    public String channelName;
    public String imageUnClickUrl;
    public int vip;
    public int status;
    public int displayOrder;
    public int playBackVip; //频道回看
    public int type;
    public List<QualitysBean> qualitys;
    public boolean isSelect;

    public static class QualitysBean implements Serializable {
        /**
         * qualityUrl : www.baidu.com
         * qualityName : 高清
         * bitrateType : 7
         * qualityShortName : 1M
         * purchased: 1 表示已经购买, null未购买
         */

        public String qualityUrl;
        public String qualityName;
        public String bitrateType;
        public String qualityShortName;
        /**
         * An int cannot hold null, so only 1 counts as bought; 0 covers the unbought case in the
         * note above.
         */
        public int purchased;
    }
}
