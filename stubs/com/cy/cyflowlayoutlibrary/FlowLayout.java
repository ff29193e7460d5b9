// Stand-in for com.cy.cyflowlayoutlibrary.FlowLayout, written for this project: lays its children out
// left to right in rows that wrap (the row layout of the zhy flow layout stand-in); its adapter
// (lib.flow.base.FlowAdapter) supplies them.
package com.cy.cyflowlayoutlibrary;

import android.content.Context;
import android.util.AttributeSet;

import lib.flow.base.FlowAdapter;

public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the adapter's items; the adapter refills this layout whenever it is notified. */
    public void setAdapter(FlowAdapter<?> adapter) {
        adapter.attach(this);
    }
}
