package cn.soldemex.edu.model;

import g.p.b.f_2;

import java.util.List;

/**
 * This declares data and dataList in addition to the inherited dt. dataList elements have no
 * declared type.
 */
public class HomeTabDataBean extends Entity<HomeTabDataBean> {

    public List<HomeTabListBean> data;
    public List<?> dataList;

    public static HomeTabDataBean parse(String serializedString) {
        return new f_2().n(serializedString, HomeTabDataBean.class);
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
