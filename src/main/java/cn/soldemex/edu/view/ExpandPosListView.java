/*
 * Converts a (group, child) pair to a flat list position by packing it and asking the list where
 * that packed position sits. A collapsed group has no visible children, so the group row's own
 * position is used instead, which still gives setSelection a real row to scroll to.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可按（组，子项）定位的 ExpandableListView：getFlatPosition 给出子项在展开后列表里的行号，
 * 供 setSelection 滚到该行。
 */
public class ExpandPosListView extends ExpandableListView {

    public ExpandPosListView(Context context) {
        super(context);
    }

    public ExpandPosListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandPosListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 组 groupPosition 中第 childPosition 个子项的行号（含列表头）；组未展开时给出组本身的行号 */
    public int getFlatPosition(int groupPosition, int childPosition) {
        if (!isGroupExpanded(groupPosition)) {
            return getFlatListPosition(getPackedPositionForGroup(groupPosition));
        }
        return getFlatListPosition(getPackedPositionForChild(groupPosition, childPosition));
    }
}
