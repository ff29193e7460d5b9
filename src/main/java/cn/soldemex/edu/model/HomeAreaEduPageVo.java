/*
 * Describes one home-page area entry, with its ids, title, picture, H5 URL, platform type, order,
 * status, display time, type and title visibility, and may nest further entries of the same type
 * in homeAreaEduPageVoList. HomeNavigationVo holds four of these in named slots. Most values,
 * including order and status, are Strings, and nothing here validates them.
 */
package cn.soldemex.edu.model;

import java.util.ArrayList;

public class HomeAreaEduPageVo {
    public String id;//'首页地区EduID',
    public String pageId;//'首页EduID',
    public String title;//'名称',
    public String titlePic;//'地区固定访问地址',
    public String h5Url;//'H5访问地址',
    public String platformType;//'平台类型（1-APP系统）',
    /**
     * Kept as a String, so sorting by it compares text: "10" comes before "9" unless converted to
     * a number first.
     */
    public String displayOrder;//'顺序',
    public String status;//'状态',
    public String timeShow;//'显示时间',
    public String type;//'地区类型',
    /**
     * Only the int is stored; nothing here limits it to 1 and 0, so other ints pass unchanged.
     */
    public int titleShow;//'标题显示(1-显示；0-不显示)',
    /**
     * Null until set; each child may hold its own list, so walking it is recursive.
     */
    public ArrayList<HomeAreaEduPageVo> homeAreaEduPageVoList;//首页地区列表


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTitleShow() {
        return titleShow;
    }

    public void setTitleShow(int titleShow) {
        this.titleShow = titleShow;
    }

    public ArrayList<HomeAreaEduPageVo> getHomeAreaEduPageVoList() {
        return homeAreaEduPageVoList;
    }

    public void setHomeAreaEduPageVoList(ArrayList<HomeAreaEduPageVo> homeAreaEduPageVoList) {
        this.homeAreaEduPageVoList = homeAreaEduPageVoList;
    }
}
