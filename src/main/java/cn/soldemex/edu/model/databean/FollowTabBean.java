package cn.soldemex.edu.model.databean;

/**
 * 关注分类: one tab of the follow screen (name, and whether it is selected).
 */
public class FollowTabBean {
    public String name;
    public boolean isselect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
