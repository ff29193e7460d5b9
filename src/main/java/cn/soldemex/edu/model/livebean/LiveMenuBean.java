package cn.soldemex.edu.model.livebean;

/**
 * 直播间菜单: one tab of the live room's menu (name, its tab value, and whether it is selected).
 */
public class LiveMenuBean {
    public String name;
    public int value;
    public boolean isselect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
