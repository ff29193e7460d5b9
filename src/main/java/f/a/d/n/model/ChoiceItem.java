package f.a.d.n.model;

import g.m.a.c.a_2;

/**
 * 选项列表的数据项
 */
public class ChoiceItem implements a_2 {
    public String name;
    public int index;
    public int size;

    /**
     * This constructor leaves index and size at 0, which a() and c() then return.
     */
    public ChoiceItem(String name) {
        this.name = name;
    }

    @Override
    public int a() {
        return index;
    }

    public ChoiceItem(String name, int index, int size) {
        this.name = name;
        this.index = index;
        this.size = size;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public int c() {
        return size;
    }
}
