/*
 * Paged response carrying ThirdVideoListBean items in dt; Gson fills it through parse, and the
 * accessors read or write the public fields directly.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.ThirdVideoListBean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 剧集基础数据
 */
public class EduThirdVideoListBean {

    /**
     * The paging numbers are stored as given and are not derived from dt, so a count of 0 can sit
     * beside a non-empty list.
     */
    public int count;
    public int code;
    public boolean ss;
    public int currentPage;
    public int pageNum;
    public List<ThirdVideoListBean> dt;

    /**
     * Malformed JSON throws JsonSyntaxException, and a null string returns null.
     */
    public static EduThirdVideoListBean parse(String json) {
        return new Gson().fromJson(json, EduThirdVideoListBean.class);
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

    public boolean isSs() {
        return ss;
    }

    public void setSs(boolean ss) {
        this.ss = ss;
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

    public List<ThirdVideoListBean> getDt() {
        return dt;
    }

    /**
     * Keeps the passed list reference.
     */
    public void setDt(List<ThirdVideoListBean> dt) {
        this.dt = dt;
    }


}
