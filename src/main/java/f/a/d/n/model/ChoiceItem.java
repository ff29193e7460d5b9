/*
 * Adapts a named option to CustomTabEntity for a tab layout: getTabTitle returns name,
 * getTabSelectedIcon returns index and getTabUnselectedIcon returns size. The fields are public,
 * so changing them changes what these getters return.
 */
package f.a.d.n.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 选项列表的数据项
 */
public class ChoiceItem implements CustomTabEntity {
    public String name;
    public int index;
    public int size;

    /**
     * This constructor leaves index and size at 0, which getTabSelectedIcon() and getTabUnselectedIcon() then return.
     */
    public ChoiceItem(String name) {
        this.name = name;
    }

    @Override
    public int getTabSelectedIcon() {
        return index;
    }

    public ChoiceItem(String name, int index, int size) {
        this.name = name;
        this.index = index;
        this.size = size;
    }

    @Override
    public String getTabTitle() {
        return name;
    }

    @Override
    public int getTabUnselectedIcon() {
        return size;
    }
}
