// Stand-in for com.youth.banner.util.BannerUtils, written for this project: inflates a banner page.
package com.youth.banner.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class BannerUtils {

    private BannerUtils() {
    }

    /** The layout inflated for the parent (not added to it), sized to fill it as a page does. */
    public static View getView(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return view;
    }
}
