package cn.soldemex.edu.model.eduTest;

import java.util.List;

/**
 * The "homeAreaItemVosPage" object of a home area: the items shown in that area.
 */
public class HomeAreaItemVosListBean {
    /**
     * null until set, and getData returns this same list, not a copy.
     */
    public List<HomeAreaItemVosItemBean> data;

    public List<HomeAreaItemVosItemBean> getData() {
        return data;
    }
}
