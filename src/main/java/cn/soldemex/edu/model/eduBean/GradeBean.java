/*
 * Grade option with an int id, a name and a code, parsed by Gson and extending Entity typed as a
 * list of itself.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class GradeBean extends Entity<List<GradeBean>> {

    public int id;

    public String gradeName;

    public String gradeCode;


    public static GradeBean parse(String json) {
        return new Gson().fromJson(json, GradeBean.class);
    }
}
