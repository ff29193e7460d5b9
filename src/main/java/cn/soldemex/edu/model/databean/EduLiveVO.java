package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import g.p.b.f_2;

import java.util.List;

/**
 * isSelect starts false; date is kept as text, and nothing here parses it.
 */
public class EduLiveVO extends Entity<List<EduLiveVO>> {
    public static EduLiveVO parse(String json) {
        return new f_2().n(json, EduLiveVO.class);
    }
    public String date;
    public boolean isSelect;
}
