/*
 * One content entry with a name, int id and titleId, a bgCover string and a String subjectId.
 */
package cn.soldemex.edu.model.eduBean;

public class Contentdata {
    public String name;
    public int id;
    public int titleId;
    public String bgCover;
    public String subjectId;
}
