package cn.soldemex.edu.model.followbean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

/**
 * 顶部
 *        "hasFocus": "0",
 "updateCount": "0",
 "ipList": {
 "count": 1,
 "currentPage": 0,
 "data": [
 {
 "focusCount": "1",
 "id": "2",
 "tags": "天马行空,大胆想象",
 "title": "一次全班“进军”",
 "verifyUrl": "",
 "latestMediaName": "门前\"保卫战\"",
 "subTags": "撇捺捺  文通说  国学课堂  硬笔书法",
 "isExposure": 0,
 "isUpdate": "1",
 "isFocus": false,
 "intro": "孩子写字不定,是因为他模仿的能力"
 }

 */
public class FollowBean extends Entity<FollowBean> {
    /**
     * hasFocus and updateCount are Strings such as "0", so compare them as text, not as numbers or
     * booleans.
     */
    public String hasFocus;
    public String updateCount;
    /**
     * null until set. FollowIplist keeps count and data, but the sample's currentPage has no field
     * there.
     */
    public FollowIplist ipList;

    public static FollowBean parse(String json) {
        return new Gson().fromJson(json, FollowBean.class);
    }

    public String getHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(String hasFocus) {
        this.hasFocus = hasFocus;
    }

    public String getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(String updateCount) {
        this.updateCount = updateCount;
    }

    public FollowIplist getIpList() {
        return ipList;
    }

    public void setIpList(FollowIplist ipList) {
        this.ipList = ipList;
    }
}
