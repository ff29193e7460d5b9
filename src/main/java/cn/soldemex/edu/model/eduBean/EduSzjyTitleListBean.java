/*
 * Page of title entries: a count, the EduSzjyTitleBean list and a DataList list.
 */
package cn.soldemex.edu.model.eduBean;

import java.util.List;

public class EduSzjyTitleListBean {
    public int count;
    public List<EduSzjyTitleBean> data;

    public List<DataList> dataList;

}
