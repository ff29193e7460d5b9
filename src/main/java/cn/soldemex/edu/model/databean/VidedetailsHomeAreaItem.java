/*
 * Groups a count with a list of VidedetailsData entries and a list of strings; Gson fills it from
 * the homeAreaItem object inside VideoDetailsBean.
 */
package cn.soldemex.edu.model.databean;

import java.util.List;

public class VidedetailsHomeAreaItem {
    /**
     * count is set only from JSON or by setCount; nothing here ties it to the size of data.
     */
    public int count;

    public List<VidedetailsData> getData() {
        return data;
    }

    public void setData(List<VidedetailsData> data) {
        this.data = data;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public List<VidedetailsData> data;
    public List<String> dataList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
