/*
 * Wraps a list of RecordDateBean entries found under a JSON key named data; parse leaves the list
 * null, not empty, when that key is missing.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

import java.util.List;

public class RecordBean extends Entity<RecordBean> {
    public List<RecordDateBean> data;

    public static RecordBean parse(String result) {
        return new Gson().fromJson(result, RecordBean.class);
    }

    public List<RecordDateBean> getData() {
        return data;
    }

    public void setData(List<RecordDateBean> data) {
        this.data = data;
    }
}
