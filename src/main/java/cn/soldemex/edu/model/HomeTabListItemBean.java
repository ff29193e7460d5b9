/*
 * Describes one home tab item: its ids, display order, title and subtitle, landscape picture, unit
 * and subject ids, jump type, jump id and jump URL, and watch counts and flags. It extends
 * BaseEntity with a list of itself, and HomeTabListBean holds it as homeAreaItemVosPage. Every
 * field is public with a plain getter and setter, and none of them validates input.
 */
package cn.soldemex.edu.model;

import java.util.List;

public class HomeTabListItemBean extends BaseEntity<List<HomeTabListItemBean>> {
    public int id;
    public int homeAreaId;
    /**
     * An int here, unlike the String displayOrder in HomeAreaEduPageVo, so it compares
     * numerically.
     */
    public int displayOrder;
    public String title;
    public String subTitle;
    public String landscapePost;
    /**
     * Unit and subject ids are Strings, while the other ids in this class are ints.
     */
    public String typeUnitId;
    public String typeSubjectId;
    /**
     * Stored independently: nothing here ties jumpId or jumpUrl to a particular jumpType value,
     * and unset ints stay 0.
     */
    public int jumpType;
    public int jumpId;
    public String jumpUrl;
    public int getId()
    {
        return this.id;
    }
    public int getHomeAreaId()
    {
        return this.homeAreaId;
    }
    public int getDisplayOrder()
    {
        return this.displayOrder;
    }
    public String getTitle()
    {
        return this.title;
    }
    public String getSubTitle()
    {
        return this.subTitle;
    }
    public String getLandscapePost()
    {
        return this.landscapePost;
    }
    public String getTypeUnitId()
    {
        return this.typeUnitId;
    }
    public String getTypeSubjectId()
    {
        return this.typeSubjectId;
    }
    public int getJumpType() {
        return jumpType;
    }

    public int getJumpId() {
        return jumpId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setId(int id)
    {
        this.id = id;
    }
    public void setHomeAreaId(int homeAreaId)
    {
        this.homeAreaId = homeAreaId;
    }
    public void setDisplayOrder(int displayOrder)
    {
        this.displayOrder = displayOrder;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }
    public void setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
    }
    public void setLandscapePost(String landscapePost)
    {
        this.landscapePost = landscapePost;
    }
    public void setTypeUnitId(String typeUnitId)
    {
        this.typeUnitId = typeUnitId;
    }
    public void setTypeSubjectId(String typeSubjectId)
    {
        this.typeSubjectId = typeSubjectId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpId(int jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * These fields sit after the methods, but declaration order changes neither Gson matching nor
     * accessor behaviour.
     */
    public int titleNumber;//'总集数ID',
    public int watchNumber;//'观影人数',
    /**
     * Stays false when unset, as bigPic does.
     */
    public boolean otherRecommend;//是否为其他推荐视频
    public boolean bigPic;//是否使用大图片

    public boolean isBigPic() {
        return bigPic;
    }

    public void setBigPic(boolean bigPic) {
        this.bigPic = bigPic;
    }

    public int getTitleNumber() {
        return titleNumber;
    }

    public void setTitleNumber(int titleNumber) {
        this.titleNumber = titleNumber;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

   public boolean isOtherRecommend() {
      return otherRecommend;
   }

   public void setOtherRecommend(boolean otherRecommend) {
      this.otherRecommend = otherRecommend;
   }
}
