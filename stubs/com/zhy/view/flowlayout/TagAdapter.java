// Stand-in for com.zhy.view.flowlayout.TagAdapter (hongyang's FlowLayout), written for this
// project: the items a TagFlowLayout shows, one view each from getView(parent, position, t).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> data;
    private Runnable onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    /** The view of the tag at this position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Notifies that the list changed: the TagFlowLayout makes its tags again. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.run();
        }
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public View getView(FlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }

    /** Set by the TagFlowLayout that shows this adapter. */
    public void setOnDataChangedListener(Runnable listener) {
        onDataChangedListener = listener;
    }
}
