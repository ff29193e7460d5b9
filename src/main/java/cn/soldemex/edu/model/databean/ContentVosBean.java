/*
 * One content entry read from JSON, with jump settings, durations, display order, corner-mark
 * colours, collection state and a list of per-bitrate play URLs. It also acts as its own banner
 * item through a_2.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import g.n.a.d.a_2;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentVosBean extends Entity<List<ContentVosBean>> implements a_2 {
    @Override
    public ContentVosBean getBannerPath() {
        return this;
    }

    @Override
    public String getIndicatorText() {
        return null;
    }

    /**
     * mediaUrl :
     * jumpType : 2
     * jumpId : 10105
     * jumpUrl : 10105
     * displayOrder : 1
     * playDuration : 0
     * totalDuration : 0
     * popularity : 0
     * titleName :
     * cornerMarkId :
     * cornerMarkName :
     * leftBgColour :
     * rightBgColour :
     * nameColor :
     */
    public String contentId = "";
    public String titleId = "";
    public String mediaUrl;
    /**
     * The -1 remains only when the JSON has no jumpType key, so a missing value can be told apart
     * from a sent 0.
     */
    public int jumpType = -1;
    /**
     * A String, so a JSON number such as 10105 arrives as the text "10105".
     */
    public String jumpId;
    public String jumpUrl;
    public int displayOrder;
    public int playDuration;
    public int totalDuration;
    public String popularity;
    public String titleName;
    public String cornerMarkId;
    public String cornerMarkName;
    public String leftBgColour;
    public String rightBgColour;
    public String nameColor;

    /**
     * isCollected : false
     * topicContentCover :
     * topicContentName : 小程序课程
     * topicContentSubName :
     */

    @SerializedName("isCollected")
    public boolean collection;
    public String topicContentCover;
    public String topicContentName;
    public String topicContentSubName;
    public List<TitleUrlVosBean> titleUrlVos;

    public static class TitleUrlVosBean {
        /**
         * bitrateType : 1
         * id : 2377
         * qualityUrl : /static/video/20190306/test/7beb0014f24b4d7ba99e9dc35484b48e.mp4
         * titleId : 450
         */

        public String bitrateType;
        public int id;
        /**
         * As an int it cannot hold null. A missing key or a JSON null leaves 0, and a sent 1 stays
         * 1.
         */
        public int purchased; //null是未购买   1 已购买
        public String qualityUrl;
        public int titleId;
    }
}
