package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import g.p.b.f_2;
import g.p.b.z.c_2;

import java.util.List;

/**
 * The type argument is a list of this class, while parse below returns a single instance.
 */
public class TypeSelectVO extends Entity<List<TypeSelectVO>> {
    public boolean isSelect = false;

    @c_2("preferenceCover")
    public String img;
    /**
     * Renaming this field leaves the annotated string unchanged.
     */
    @c_2("preferenceName")
    public String name;
    public String preferenceId;

    public static TypeSelectVO parse(String json) {
        return new f_2().n(json, TypeSelectVO.class);
    }


}
