/*
 * Search result item that Gson fills through parse, extending Entity typed as a list of itself;
 * titleId and duration are ints, and the other fields are strings.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class EdusearchBean extends Entity<List<EdusearchBean>> {

    public String subjectId;
    public String classType;
    public String lesson;
    public int titleId;
    public int duration;
    public String grade;
    public String entryType;
    public String unit;
    public String mediaName;
    public String titleCover;

    public static EdusearchBean parse(String json) {
        return new Gson().fromJson(json, EdusearchBean.class);
    }

}
