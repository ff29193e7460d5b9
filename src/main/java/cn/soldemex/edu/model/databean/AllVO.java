package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import g.p.b.f_2;

import java.util.List;

/**
 * Holds the same content and tag lists as AllContentVO, but contentList sits directly on this
 * class.
 */
public class AllVO extends Entity<AllVO> {
    public static AllVO parse(String json) {
        return new f_2().n(json, AllVO.class);
    }
    public List<ContentListBean> contentList;
    public List<TagListBean> tagList;
}
