/*
 * Feeds a two-level list to an ExpandableListView: each ExVO is a group whose header shows its
 * name, and its sonNames strings are the children. The selected child is held in two static fields
 * shared by every instance. They are set either by setSelectedPosition or by tapping a child's
 * title. A child row shows its check mark only when both indices match. Taps are caught on the
 * title TextView instead of through the list's own child selection, because isChildSelectable
 * returns false, and each tap passes the child string to the listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.bean.ExVO;

import java.util.List;

public class ExpandableCatalogAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<ExVO> groups;
    /**
     * Static, so the selection outlives any one adapter and is shared by all instances. The value
     * -1 means nothing is selected, since no position equals it.
     */
    public static int selectedGroup = -1;
    public static int selectedChild = -1;
    public OnChildClickListener childClickListener;

    public ExpandableCatalogAdapter(Context context, List<ExVO> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Only stores the indices. Rows show the new check mark once they are rebound, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int group, int child) {
        selectedGroup = group;
        selectedChild = child;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must have a non-null sonNames list, or counting its children throws.
        return groups.get(groupPosition).sonNames.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).sonNames.get(childPosition);
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list does not rely on them
     * across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ex_first, null);
        }
        convertView.setClickable(true);

        ExVO title = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(title.name);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The first inflation looks up the three views once and stores them in the tag. A recycled
        // convertView gets its holder back from that tag.
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.ex_second, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkImg = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.viewLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final String title = groups.get(groupPosition).sonNames.get(childPosition);
        holder.title.setText(title);
        // Both indices must match. The else branch hides the mark so a recycled row cannot keep a
        // mark from its earlier position.
        if (groupPosition==selectedGroup && childPosition==selectedChild) {
            holder.checkImg.setVisibility(View.VISIBLE);
        } else {
            holder.checkImg.setVisibility(View.GONE);
        }

        // The divider is hidden under the last child of each group. Example: with 3 children, only
        // childPosition 2 hides v_line.
        if (childPosition == groups.get(groupPosition).sonNames.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // Tapping child 2 of group 1 sets selectedGroup to 1 and selectedChild to 2 before calling
        // the listener. The listener must be set beforehand, and the check marks move only when
        // rows are rebound.
        holder.title.setOnClickListener(v -> {
            selectedGroup = groupPosition;
            selectedChild = childPosition;
            childClickListener.onChildClick(title);
        });
        return convertView;
    }

    public class ChildViewHolder {
        public TextView title;
        public ImageView checkImg;
        public View viewLine;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list from selecting children itself. Selection lives only in
        // the static fields, which change through title taps.
        return false;
    }

    public interface OnChildClickListener {
        void onChildClick(String targetTitle);
    }
}
