package cn.soldemex.edu.model;

import com.google.gson.Gson;

public class DisplayModel {

    public boolean dt;

    public boolean isDt() {
        return dt;
    }

    public void setDt(boolean dt) {
        this.dt = dt;
    }

    /**
     * A new Gson is built on every call; no instance is reused.
     */
    public static DisplayModel parse(String serializedString) {
        return new Gson().fromJson(serializedString, DisplayModel.class);
    }
}
