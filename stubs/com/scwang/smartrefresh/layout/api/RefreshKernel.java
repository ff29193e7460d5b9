// Stand-in for SmartRefreshLayout 1.1's RefreshKernel, written for this project: handed to a header
// or footer so it can reach its layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
