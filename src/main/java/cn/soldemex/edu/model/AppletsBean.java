/*
 * Holds an applet id, an applet path and an int type, each passed through a plain getter and
 * setter. AdvertiseList carries two fields with the same applet names.
 */
package cn.soldemex.edu.model;

public class AppletsBean {

    public String appletId;
    public String appletPath;
    public int type;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
