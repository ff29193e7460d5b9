// Stand-in for SmartRefreshLayout 1.1's RefreshHeader, written for this project: a view shown above
// the content when it is pulled down.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
