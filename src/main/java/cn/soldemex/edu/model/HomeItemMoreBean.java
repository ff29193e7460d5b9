/*
 * Parses a paged list response of HomeAreaItemVosItemBean entries: parse hands the JSON to Gson,
 * which fills ss, code and the nested DtBean holding count and the typed data list.
 */
package cn.soldemex.edu.model;

import cn.soldemex.edu.model.eduTest.HomeAreaItemVosItemBean;

import com.google.gson.Gson;

import java.util.List;

public class HomeItemMoreBean {


    public DtBean dt;
    public boolean ss;
    public int code;

    public static HomeItemMoreBean parse(String serializedString) {
        // A fresh Gson is made on each call; null input gives null and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(serializedString, HomeItemMoreBean.class);
    }

    public DtBean getDt() {
        return dt;
    }

    public void setDt(DtBean dt) {
        this.dt = dt;
    }

    public boolean isSs() {
        return ss;
    }

    public void setSs(boolean ss) {
        this.ss = ss;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Static nested, so Gson can build it without an enclosing HomeItemMoreBean instance.
     */
    public static class DtBean {

        public int count;
        public List<HomeAreaItemVosItemBean> data;
        /**
         * Wildcard list: Gson fills it with its default element types, such as maps for JSON
         * objects.
         */
        public List<?> dataList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<HomeAreaItemVosItemBean> getData() {
            return data;
        }

        public void setData(List<HomeAreaItemVosItemBean> data) {
            this.data = data;
        }

        public List<?> getDataList() {
            return dataList;
        }

        public void setDataList(List<?> dataList) {
            this.dataList = dataList;
        }
    }
}
