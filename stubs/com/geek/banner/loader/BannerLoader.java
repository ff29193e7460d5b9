// Stand-in for the com.geek.banner library's page loader, written for this project: makes the view of
// a banner page and fills it with the page's entry. T names the items the loader is written for
// (the banner hands each one over as its entry type).
package com.geek.banner.loader;

import android.content.Context;
import android.view.View;

import g.n.a.d.a_2;

public interface BannerLoader<T, V extends View> {
    V createView(Context context, int position);

    void bindView(Context context, a_2 entry, int position, V view);
}
