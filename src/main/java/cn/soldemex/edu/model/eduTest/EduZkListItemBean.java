/*
 * Pairs an int type with a list of EduZkItemBean entries, matching the sample JSON below. The
 * accessors read and replace the public fields directly; setList stores the given list itself, so
 * later changes to that list show here.
 */
package cn.soldemex.edu.model.eduTest;

import java.util.List;

/**
 * 正课/专栏 列表
 *
 */

public class EduZkListItemBean {

    /**
     * list : [{"displayOrder":5,"id":5,"isTabDisplay":true,"name":"知识讲堂","type":2},{"displayOrder":6,"id":6,"isTabDisplay":true,"name":"寓教于乐","type":3},{"displayOrder":8,"id":51,"isTabDisplay":true,"name":"幼儿专题","type":2}]
     * type : 4
     */

    public int type;
    public List<EduZkItemBean> list;

    public List<EduZkItemBean> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setList(List<EduZkItemBean> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }
}
