/*
 * Adds no behaviour to LinearLayoutManager. The one-argument constructor gives a vertical,
 * non-reversed list.
 */
package cn.soldemex.edu.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 聊天、下载列表用的 LinearLayoutManager（默认纵向），平滑滚动沿用 LinearLayoutManager。
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
