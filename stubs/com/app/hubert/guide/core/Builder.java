// Stand-in for NewbieGuide's Builder (com.app.hubert.guide.core.Builder), written for this project:
// collects a guide's label, show count and pages.
package com.app.hubert.guide.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private final Activity activity;
    private final List<com.app.hubert.guide.model.GuidePage> pages = new ArrayList<>();
    private String label = "default";
    private int showCounts = 1;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** setLabel: the key the guide's show count is kept under. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** setShowCounts: how many times the guide may be shown. */
    public Builder setShowCounts(int count) {
        showCounts = count;
        return this;
    }

    /** alwaysShow: shown whatever its count. */
    public Builder alwaysShow(boolean always) {
        alwaysShow = always;
        return this;
    }

    public Builder addGuidePage(com.app.hubert.guide.model.GuidePage page) {
        pages.add(page);
        return this;
    }

    /** build: the controller that shows the guide. */
    public Controller build() {
        return new Controller(activity, label, showCounts, alwaysShow, new ArrayList<>(pages));
    }
}
