package cn.soldemex.ljy.movi.model;

/**
 * 功能项: one entry of the player's function panel (icon, selected icon and name).
 */
public class FunctionModel {
    public String name;
    public int icon;
    public int icon_select;
    public boolean select;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getIcon_select() {
        return icon_select;
    }

    public boolean isSelect() {
        return select;
    }
}
