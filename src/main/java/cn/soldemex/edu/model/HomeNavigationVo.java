/*
 * Holds the four navigation slots, home plus three bottom-bar targets, each a HomeAreaEduPageVo,
 * and builds them from JSON through parse. Extending Entity with itself lets a parsed response
 * carry a second HomeNavigationVo in the inherited field typed T.
 */
package cn.soldemex.edu.model;

import com.google.gson.Gson;

public class HomeNavigationVo extends Entity<HomeNavigationVo> {


    /**
     * Gson matches these uppercase names to JSON keys exactly, so a key missing from the response
     * leaves its slot null.
     */
    public HomeAreaEduPageVo TAR_HOME;
    public HomeAreaEduPageVo TAR_NAV_BOTTOM_EXHIBITION;
    public HomeAreaEduPageVo TAR_NAV_BOTTOM_COURSE;
    public HomeAreaEduPageVo TAR_NAV_BOTTOM_INFO;

    public HomeAreaEduPageVo getTAR_HOME() {
        return TAR_HOME;
    }

    public void setTAR_HOME(HomeAreaEduPageVo TAR_HOME) {
        this.TAR_HOME = TAR_HOME;
    }

    public HomeAreaEduPageVo getTAR_NAV_BOTTOM_EXHIBITION() {
        return TAR_NAV_BOTTOM_EXHIBITION;
    }

    public void setTAR_NAV_BOTTOM_EXHIBITION(HomeAreaEduPageVo TAR_NAV_BOTTOM_EXHIBITION) {
        this.TAR_NAV_BOTTOM_EXHIBITION = TAR_NAV_BOTTOM_EXHIBITION;
    }

    public HomeAreaEduPageVo getTAR_NAV_BOTTOM_COURSE() {
        return TAR_NAV_BOTTOM_COURSE;
    }

    public void setTAR_NAV_BOTTOM_COURSE(HomeAreaEduPageVo TAR_NAV_BOTTOM_COURSE) {
        this.TAR_NAV_BOTTOM_COURSE = TAR_NAV_BOTTOM_COURSE;
    }

    public HomeAreaEduPageVo getTAR_NAV_BOTTOM_INFO() {
        return TAR_NAV_BOTTOM_INFO;
    }

    public void setTAR_NAV_BOTTOM_INFO(HomeAreaEduPageVo TAR_NAV_BOTTOM_INFO) {
        this.TAR_NAV_BOTTOM_INFO = TAR_NAV_BOTTOM_INFO;
    }
    public static HomeNavigationVo parse(String serializedString) {
        // Per Gson, null input gives null and malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(serializedString, HomeNavigationVo.class);
    }


}
