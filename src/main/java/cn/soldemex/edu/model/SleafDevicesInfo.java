package cn.soldemex.edu.model;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏设备: a cast device of the device lists, and whether it is the chosen one.
 */
public class SleafDevicesInfo {
    public LelinkServiceInfo lelinkServiceInfo;
    public boolean select;

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
