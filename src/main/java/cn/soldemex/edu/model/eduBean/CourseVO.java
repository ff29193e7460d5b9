/*
 * Course record that Gson fills through parse, extending Entity typed as a list of itself;
 * isSelect holds selection state.
 */
package cn.soldemex.edu.model.eduBean;

import cn.soldemex.edu.model.Entity;

import com.google.gson.Gson;

import java.util.List;

public class CourseVO extends Entity<List<CourseVO>> {

    public String id;
    /**
     * The empty-string default survives only when the JSON omits the key, and an explicit null in
     * the JSON overwrites it with null.
     */
    public String subjectId = "";
    public String titleId = "";
    public String grade;
    public int entryType;
    public String unit;
    public String lesson;
    public String schoolId = "";
    public String schoolName;
    public String titleName;
    public String titleCover;
    //是否选中
    public boolean isSelect;

    /**
     * Null input returns null, and malformed JSON throws JsonSyntaxException.
     */
    public static CourseVO parse(String json) {
        return new Gson().fromJson(json, CourseVO.class);
    }

}
