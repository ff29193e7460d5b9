package cn.soldemex.edu.model.bean;

/**
 * 分享渠道: the icon and label of one entry in the share dialogs. The label also selects the
 * platform when the entry is clicked.
 */
public class ShareChannelBean {
    /**
     * Icon resource id.
     */
    public int res;
    public String name;

    public ShareChannelBean(int res, String name) {
        this.res = res;
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }
}
