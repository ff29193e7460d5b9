/*
 * One tag with an int id, a name and a selection flag isselect.
 */
package cn.soldemex.edu.model.eduBean;

public class EduSzjyTagList {
    public int id;
    public String tagName;
    public boolean isselect;

}
