/*
 * Holds the item page nested in AdultHomeBean: a count, a list of AdultData items and a list of
 * strings. Gson fills it from the homeAreaItemVosPage key.
 */
package cn.soldemex.edu.model;

import java.util.List;

public class AdultHomeAreaItemVosPage {

    public int count;
    public List<AdultData> data;
    public List<String> dataList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AdultData> getData() {
        return data;
    }

    public void setData(List<AdultData> data) {
        this.data = data;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }


}
