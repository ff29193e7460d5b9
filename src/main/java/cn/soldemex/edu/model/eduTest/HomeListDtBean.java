package cn.soldemex.edu.model.eduTest;

import g.p.b.f_2;

/**
 * Unlike the other beans that have a parse method, this one does not extend Entity.
 */
public class HomeListDtBean{
    public HomeListDataBean dt;
    public HomeListDataBean getDt() {
        return dt;
    }
    public void setDt(HomeListDataBean dt) {
        this.dt = dt;
    }
    public static HomeListDtBean parse(String json) {
        return new f_2().n(json, HomeListDtBean.class);
    }
}
