/*
 * Pairs an AdultData, whose getBannerPath returns the item itself, with an int type. Both go
 * through plain accessors.
 */
package cn.soldemex.edu.model;

public class BannerResourceBean {

    public AdultData bannerData;
    public int type;

    public AdultData getBannerData() {
        return bannerData;
    }

    public void setBannerData(AdultData bannerData) {
        this.bannerData = bannerData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
