package app.core.main.util;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Common set-up of a list's refresh layout: pull-to-refresh and load-more both on, and loading
 * more starts by itself when the list is scrolled to its end. Screens set their own header,
 * footer and listeners afterwards.
 */
public class RefreshHelper {

    public static void apply(RefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
    }
}
