package cn.soldemex.edu.model.databean;

/**
 * 分类标签: one tab of a tab bar (name, and whether it is selected).
 */
public class TabBean {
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
