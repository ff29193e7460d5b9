/*
 * One item parsed from JSON, carrying display size, jump target, click and exposure URLs, store
 * details, a corner mark and advertise lists. getJumpId is the only accessor with logic: it picks
 * between two jump id fields according to jumpType.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.AdultHomeipVo;
import cn.soldemex.edu.model.AdvertiseList;
import cn.soldemex.edu.model.CornerMarkVo;
import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class FoodVo extends Entity<List<FoodVo>> {
    public static FoodVo parse(String json) {
        return new Gson().fromJson(json, FoodVo.class);
    }
    public String id;
    public String styleString;

    public CornerMarkVo getCornerMarkVo() {
        return cornerMarkVo;
    }

    public void setCornerMarkVo(CornerMarkVo cornerMarkVo) {
        this.cornerMarkVo = cornerMarkVo;
    }

    public CornerMarkVo cornerMarkVo;
    public String image;
    /**
     * getJumpId compares this as exact text. A JSON number 41 arrives as "41" and matches, but
     * 41.0 arrives as "41.0" and does not.
     */
    public String jumpType;
    public String jumpId;
    public String jumpIdString;
    public String jumpUrl;
    public String delayTime;
    public String name;
    public String titleId;
    public String clickUrl;
    public String exposureUrl;
    public String height;
    public String width;
    public int forceLogin;
    public String contentId;
    public String contentTopicId;
    public String contentMode;
    public AdultHomeipVo ipVo;
    public String ipId;
    public String appletId;
    public String appletPath;
    public String type;
    public String advertiseType;
    //title
    public String title;
    //tag
    public String tag;
    //subTitle
    public String subTitle;
    //描述
    public String description;
    //地址
    public String address;
    //营业时间
    public String businessArea;
    //经纬度
    public String location;

    public int adolescentLimit;

    public int enableMiaoZhen;
    /**
     * Gson matches keys case-sensitively, so "h5Url" and "H5Url" fill two separate fields.
     */
    public String h5Url;
    public String H5Url;

    public String displayType;

    public List<AdvertiseList> titleAdvertiseList;

    /**
     * For jumpType "41" this returns jumpIdString; for any other type, such as "1", or none, it
     * returns jumpId.
     */
    public String getJumpId() {
        if("41".equals(jumpType))
            return jumpIdString;
        return jumpId;
    }

    /**
     * Writes only jumpId. When jumpType is "41", getJumpId still returns jumpIdString, so the
     * value set here is not seen.
     */
    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }
}
