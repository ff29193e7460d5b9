// Stand-in for com.zhy.view.flowlayout.TagFlowLayout, written for this project: a flow layout whose
// tags come from its adapter (g.j0.b.a.c_2) and whose tag clicks go to its OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    /** OnTagClickListener: a tag was clicked; returns whether it handled the click. */
    public interface c_2 {
        boolean a(View view, int position, FlowLayout parent);
    }

    private g.j0.b.a.c_2<?> adapter;
    private TagFlowLayout.c_2 onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(g.j0.b.a.c_2<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::refresh);
        refresh();
    }

    public void setOnTagClickListener(TagFlowLayout.c_2 listener) {
        onTagClickListener = listener;
    }

    /** Makes the tag views again from the adapter's items. */
    private void refresh() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, position);
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.a(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }
}
