/*
 * Pairs an untyped path with indicator text and hands both to the a_2 contract through
 * getBannerPath and getIndicatorText.
 */
package cn.soldemex.edu.model;

import g.n.a.d.a_2;

public class GuideItem implements a_2 {
    public Object path;
    public String indicatorText;

    public GuideItem() {
    }

    public GuideItem(Object path, String indicatorText) {
        this.path = path;
        this.indicatorText = indicatorText;
    }

    /**
     * Returns the same path field as getPath, so the two getters always agree.
     */
    @Override
    public Object getBannerPath() {
        return path;
    }

    @Override
    public String getIndicatorText() {
        return indicatorText;
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
    }

    public Object getPath() {
        return path;
    }

    public void setPath(Object path) {
        this.path = path;
    }

}
