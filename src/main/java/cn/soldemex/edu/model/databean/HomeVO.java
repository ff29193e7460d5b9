/*
 * One home-page topic parsed from JSON by a fresh Gson per call: id, topicName, topicType, a
 * contentVos list of ContentVosBean items and a list of UserSelectModeVO. The first sample above
 * shows a reply whose data array holds topic objects. The second sample shows one such object, and
 * its keys match the fields declared here.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class HomeVO extends Entity<List<HomeVO>> {
    public static HomeVO parse(String json) {
        return new Gson().fromJson(json, HomeVO.class);
    }
    /**
     * code : 0
     * msg : success
     * data : [{"id":"1","topicName":"排行榜","topicType":"0","contentVos":[{"mediaUrl":"cover1","jumpType":1,"jumpId":1,"jumpUrl":"","displayOrder":1},{"mediaUrl":"cover2","jumpType":1,"jumpId":2,"jumpUrl":"","displayOrder":2},{"mediaUrl":"cover3","jumpType":1,"jumpId":3,"jumpUrl":"","displayOrder":3},{"mediaUrl":"cover4","jumpType":1,"jumpId":4,"jumpUrl":"","displayOrder":4},{"mediaUrl":"cover5","jumpType":1,"jumpId":5,"jumpUrl":"","displayOrder":5},{"mediaUrl":"cover6","jumpType":1,"jumpId":6,"jumpUrl":"","displayOrder":6},{"mediaUrl":"cover7","jumpType":1,"jumpId":7,"jumpUrl":"","displayOrder":7},{"mediaUrl":"cover8","jumpType":1,"jumpId":8,"jumpUrl":"","displayOrder":8},{"mediaUrl":"cover9","jumpType":1,"jumpId":44,"jumpUrl":"","displayOrder":9},{"mediaUrl":"cover10","jumpType":1,"jumpId":10,"jumpUrl":"","displayOrder":10}]}]
     */


    /**
     * id : 1
     * topicName : 排行榜
     * topicType : 0
     * contentVos : [{"mediaUrl":"cover1","jumpType":1,"jumpId":1,"jumpUrl":"","displayOrder":1},{"mediaUrl":"cover2","jumpType":1,"jumpId":2,"jumpUrl":"","displayOrder":2},{"mediaUrl":"cover3","jumpType":1,"jumpId":3,"jumpUrl":"","displayOrder":3},{"mediaUrl":"cover4","jumpType":1,"jumpId":4,"jumpUrl":"","displayOrder":4},{"mediaUrl":"cover5","jumpType":1,"jumpId":5,"jumpUrl":"","displayOrder":5},{"mediaUrl":"cover6","jumpType":1,"jumpId":6,"jumpUrl":"","displayOrder":6},{"mediaUrl":"cover7","jumpType":1,"jumpId":7,"jumpUrl":"","displayOrder":7},{"mediaUrl":"cover8","jumpType":1,"jumpId":8,"jumpUrl":"","displayOrder":8},{"mediaUrl":"cover9","jumpType":1,"jumpId":44,"jumpUrl":"","displayOrder":9},{"mediaUrl":"cover10","jumpType":1,"jumpId":10,"jumpUrl":"","displayOrder":10}]
     */

    public String id;
    public String topicName;
    public String topicType;
    /**
     * Each sample element becomes a ContentVosBean. Its numeric jumpId, such as 44, lands in that
     * class's String field as "44", and jumpType 1 lands in its int field.
     */
    public List<ContentVosBean> contentVos;
    public List<UserSelectModeVO> userSelectModeVOList;
}
