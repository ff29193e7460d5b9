/*
 * One topic content entry: an int titleId plus subject, grade, school and unit names as strings.
 */
package cn.soldemex.edu.model.eduBean;

public class EduhometopicContentVos {
    public int titleId;
    public String topicContentName;
    public String typeSubjectId;
    public String typeSubjectName;
    public String typeGradeName;
    public String typeSchoolName;
    public String typeUnitName;
}
