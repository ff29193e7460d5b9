/*
 * A tag group with type and parameter strings and one level of child tags, each a name and id.
 */
package cn.soldemex.edu.model.databean;

import java.util.List;

public class TagListBean {

    public String name;
    public String typeId;
    public String param;
    public List<ChildrenTagListBean> childrenTagList;

    public static class ChildrenTagListBean {
        public String name;
        public String id;
    }
}
