/*
 * Holds one preference entry that Gson fills from JSON, plus a selection flag that starts false;
 * @SerializedName maps the keys preferenceCover and preferenceName onto img and name.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TypeSelectVO extends Entity<List<TypeSelectVO>> {
    public boolean isSelect = false;

    @SerializedName("preferenceCover")
    public String img;
    @SerializedName("preferenceName")
    public String name;
    public String preferenceId;

    public static TypeSelectVO parse(String json) {
        return new Gson().fromJson(json, TypeSelectVO.class);
    }


}
