package cn.soldemex.edu.model;

/**
 * One entry of the live room's refresh list (ExoSportsDateLiveActivity.refreshList).
 */
public class RefreshBean {

    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
