package cn.soldemex.edu.model;

import g.p.b.f_2;

public class DisplayModel {

    public boolean dt;

    public boolean isDt() {
        return dt;
    }

    public void setDt(boolean dt) {
        this.dt = dt;
    }

    /**
     * A new f_2 is built on every call; no instance is reused.
     */
    public static DisplayModel parse(String serializedString) {
        return new f_2().n(serializedString, DisplayModel.class);
    }
}
