/*
 * Serializable semester holder; SubjectVo keeps a list of these in semesterVos.
 */
package cn.soldemex.edu.model.eduBean;

import java.io.Serializable;

public class SemesterVo implements Serializable {
    public String id;
    public String code;
    public String name;
    public String title;
}
