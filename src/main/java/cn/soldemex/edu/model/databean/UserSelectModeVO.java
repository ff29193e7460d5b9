package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import g.p.b.f_2;
import g.p.b.z.c_2;

import java.util.List;

/**
 * The type argument is a list of this class, while parse returns one instance.
 */
public class UserSelectModeVO extends Entity<List<UserSelectModeVO>> {
    public String id;
    public String uid;
    public String gradeCode;
    public boolean isAdd = false;
    public boolean hasUserPreference;
    public String grade;

    @c_2("nname")
    public String name;
    @c_2("ppurl")
    public String img;
    /**
     * The annotated key names a role, but the field is named mode and is an int. Callers read it
     * under the name mode.
     */
    @c_2("roleType")
    public int mode;


    public static UserSelectModeVO parse(String json) {
        return new f_2().n(json, UserSelectModeVO.class);
    }


}
