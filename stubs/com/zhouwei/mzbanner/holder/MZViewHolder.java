package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for com.zhouwei.mzbanner.holder.MZViewHolder, written for this project:
 * createView(Context) makes the page's view, onBind(Context, position, item) fills it with the item
 * at that position of the banner's pages.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
