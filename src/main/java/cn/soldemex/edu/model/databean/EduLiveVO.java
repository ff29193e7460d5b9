/*
 * One dated entry parsed from JSON by a fresh Gson per call. The date is kept as text, and the
 * isSelect flag defaults to false.
 */
package cn.soldemex.edu.model.databean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class EduLiveVO extends Entity<List<EduLiveVO>> {
    public static EduLiveVO parse(String json) {
        return new Gson().fromJson(json, EduLiveVO.class);
    }
    public String date;
    public boolean isSelect;
}
