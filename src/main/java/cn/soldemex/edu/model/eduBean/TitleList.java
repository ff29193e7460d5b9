/*
 * Paged result: a count, MxmsdetailsData items and DataList entries.
 */
package cn.soldemex.edu.model.eduBean;

import java.util.List;

public class TitleList{
    public List<MxmsdetailsData> data;
    public int count;
    public List<DataList> dataList;
}
