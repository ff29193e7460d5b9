// Stand-in for SmartRefreshLayout 1.1's RefreshInternal, written for this project: the callbacks a
// header or footer gets from the layout as it is pulled, released, refreshing or loading, and done.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    // Once the view is measured: its height and how far it can be dragged.
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    // Each change of how far it is pulled out (offset in pixels, percent of its height).
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    // The finger let go past the threshold.
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    // Refreshing or loading has started.
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    // Refreshing or loading has finished; returns how long (ms) to stay in view before hiding.
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);
}
