/*
 * Holds a count plus two item lists, DataList entries and Contentdata entries.
 */
package cn.soldemex.edu.model.eduBean;

import java.util.List;

public class ContentList {
    public int count;
    public List<DataList> dataList;
    public List<Contentdata> data;
}
