/*
 * A ListView that measures itself tall enough to show every row, so it can sit inside another
 * scrolling container.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context, AttributeSet attributeSet, int paramInt) {
        super(context, attributeSet, paramInt);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context) {
        super(context);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size the 30-bit size field can hold. AT_MOST with that bound lets ListView add up the
     * heights of all its rows.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限，列表展开全部条目，便于嵌套在滚动容器中
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
