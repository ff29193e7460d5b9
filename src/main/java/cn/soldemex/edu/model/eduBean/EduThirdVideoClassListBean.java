/*
 * Paged response whose dt is a list of CurrentMediasBean; parse has Gson fill it, and the getters
 * and setters only mirror the public fields.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 选集列表
 */
public class EduThirdVideoClassListBean {

    public boolean ss;
    /**
     * count, currentPage and pageNum come straight from the JSON; nothing here checks them against
     * the size of dt.
     */
    public int count;
    public int code;
    public int currentPage;
    public int pageNum;
    /**
     * Null if the JSON has no dt key, so check it before iterating.
     */
    public List<CurrentMediasBean> dt;

    public static EduThirdVideoClassListBean parse(String json) {
        return new Gson().fromJson(json, EduThirdVideoClassListBean.class);
    }

    public boolean isSs() {
        return ss;
    }

    public void setSs(boolean ss) {
        this.ss = ss;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CurrentMediasBean> getDt() {
        return dt;
    }

    public void setDt(List<CurrentMediasBean> dt) {
        this.dt = dt;
    }


}
