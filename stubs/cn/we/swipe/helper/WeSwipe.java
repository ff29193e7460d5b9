// Stand-in for cn.we.swipe.helper.WeSwipe, written for this project: attach(list) attaches
// swipe-to-reveal to a RecyclerView's rows; setEnable(on) enables it.
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

public class WeSwipe {

    private final WeSwipeHelper mHelper;

    private WeSwipe(RecyclerView recyclerView) {
        mHelper = new WeSwipeHelper(recyclerView);
    }

    // attach: starts swipe handling on the list's rows.
    public static WeSwipe attach(RecyclerView recyclerView) {
        return new WeSwipe(recyclerView);
    }

    // setEnable: while off, rows do not swipe and the open one closes.
    public void setEnable(boolean enable) {
        mHelper.setEnabled(enable);
    }
}
