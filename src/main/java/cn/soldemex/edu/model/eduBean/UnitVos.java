/*
 * Serializable unit with id, parentId and names; titleEduVos holds its TitleEduVos entries.
 */
package cn.soldemex.edu.model.eduBean;

import java.io.Serializable;
import java.util.List;

public class UnitVos implements Serializable {
    public int id;
    public String title;
    public String name;
    public int parentId;
    public List<TitleEduVos> titleEduVos;
}
