package cn.soldemex.edu.model.eduTest;

import java.util.List;

/**
 * The "dt" object of HomeListDtBean: the areas of one home page.
 */
public class HomeListDataBean {
    /**
     * null until set, and getData returns this same list, not a copy.
     */
    public List<HomeAreaItemVosDataBean> data;

    public List<HomeAreaItemVosDataBean> getData() {
        return data;
    }
}
