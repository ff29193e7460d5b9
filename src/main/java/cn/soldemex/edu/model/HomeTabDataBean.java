/*
 * Parses a home tab response through Gson: data holds the HomeTabListBean rows, each wrapping one
 * HomeTabListItemBean, and dataList is a wildcard list that Gson fills with default types.
 * Extending Entity with itself nests a second HomeTabDataBean in the field typed T.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

public class HomeTabDataBean extends Entity<HomeTabDataBean> {

    public List<HomeTabListBean> data;
    public List<?> dataList;

    public static HomeTabDataBean parse(String serializedString) {
        return new Gson().fromJson(serializedString, HomeTabDataBean.class);
    }
    public List<HomeTabListBean> getData() {
        return data;
    }

    public void setData(List<HomeTabListBean> data) {
        this.data = data;
    }

    public List<?> getDataList() {
        return dataList;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
    }
}
