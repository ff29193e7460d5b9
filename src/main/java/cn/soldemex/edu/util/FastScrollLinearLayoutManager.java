/*
 * Wraps the base smooth scroll with an optional instant jump. The final animated scroll always
 * comes from LinearLayoutManager, so only the last stretch is animated.
 */
package cn.soldemex.edu.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 远距离也能很快滚到的 LinearLayoutManager：目标离当前可见范围超过 JUMP_DISTANCE 条时，先直接跳到
 * 目标附近，再平滑滚完最后几条。
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    public static final int JUMP_DISTANCE = 5;

    public FastScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int first = findFirstVisibleItemPosition();
        int last = findLastVisibleItemPosition();
        // With no visible item, as in an empty list or before layout, no jump happens and the
        // whole distance is animated.
        if (first != RecyclerView.NO_POSITION) {
            // Example: items 10 to 20 are visible and the target is 40, which is beyond 25. The
            // list jumps to 35 and animates the last five. A target of 22 is only animated.
            if (position > last + JUMP_DISTANCE) {
                scrollToPosition(position - JUMP_DISTANCE);
            } else if (position < first - JUMP_DISTANCE) {
                scrollToPosition(position + JUMP_DISTANCE);
            }
        }
        super.smoothScrollToPosition(recyclerView, state, position);
    }
}
