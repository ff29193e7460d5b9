// Stand-in for SmartRefreshLayout 1.1's RefreshFooter, written for this project: a view shown below
// the content while more is loading.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    // Returns whether the footer shows the no-more-data state itself.
    boolean setNoMoreData(boolean noMoreData);
}
