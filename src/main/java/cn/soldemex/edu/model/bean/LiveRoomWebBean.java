/*
 * Holds a live id with two int codes, live type and layout, behind plain getters and setters;
 * nothing here checks the values of those codes.
 */
package cn.soldemex.edu.model.bean;

public class LiveRoomWebBean {
    public String liveId;
    public int liveType;
    public int layout;

    public int getLayout() {
        return layout;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }
}
