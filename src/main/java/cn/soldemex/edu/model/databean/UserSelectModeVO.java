/*
 * Holds one user entry parsed by Gson, with the keys nname, ppurl and roleType mapped onto name,
 * img and mode, plus an isAdd flag that starts false.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSelectModeVO extends Entity<List<UserSelectModeVO>> {
    public String id;
    public String uid;
    public String gradeCode;
    public boolean isAdd = false;
    public boolean hasUserPreference;
    public String grade;

    @SerializedName("nname")
    public String name;
    @SerializedName("ppurl")
    public String img;
    /**
     * If roleType is absent, mode stays 0.
     */
    @SerializedName("roleType")
    public int mode;


    public static UserSelectModeVO parse(String json) {
        return new Gson().fromJson(json, UserSelectModeVO.class);
    }


}
