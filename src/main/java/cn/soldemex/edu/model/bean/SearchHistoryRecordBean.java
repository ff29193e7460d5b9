/*
 * A Serializable holder for a list of history strings; the list starts null.
 */
package cn.soldemex.edu.model.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryRecordBean implements Serializable {
    public List<String> historyList;

    public SearchHistoryRecordBean() {
    }

}
