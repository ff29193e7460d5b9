/*
 * Feeds an ExpandableListView of course units as groups, with each unit's titleEduVos list as its
 * children. Group rows switch their indicator views by isExpanded and forward taps on the rl_item
 * area to the listener. Child rows choose icon, background and colours from the hosting
 * CourseUnitActivity's currentTitle and each title's playerStatus. On a tap they store the
 * positions in the static selection fields and then call the listener. The constructor casts the
 * context to CourseUnitActivity, and the listener must be set before any row is tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduBean.TitleEduVos;
import cn.soldemex.edu.model.eduBean.UnitVos;
import cn.soldemex.edu.ui.CourseUnitActivity;

import java.util.List;

public class UnitExpandableAdapter extends BaseExpandableListAdapter {
    public List<UnitVos> units;
    public Context context;
    /**
     * These fields are static, so every instance of this adapter shares one selection, and -1
     * means none. setSelectedIndex and child taps write them, but no code in this class reads
     * them.
     */
    public static int selectedGroup = -1;
    public static int selectedChild = -1;
    public CourseUnitActivity activity;

    /**
     * A context that is not a CourseUnitActivity throws ClassCastException here.
     */
    public UnitExpandableAdapter(Context context, List<UnitVos> units) {
        super();
        this.activity = (CourseUnitActivity) context;
        this.context = context;
        this.units = units;
    }

    /* 展开列表项监听 */
    public interface OnUnitSelectListener {
        /**
         * childPosition is the index within its group only. The group index is not passed.
         */
        public void onChildClick(TitleEduVos titleBean, int position);

        public void onGroupClick(UnitVos unitVos, int position);
    }

    /* 声明列表项监听 */
    public OnUnitSelectListener listener;

    public void setListener(OnUnitSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the static fields change. No view is refreshed.
     */
    public void setSelectedIndex(int groupIndex, int childIndex) {
        selectedGroup = groupIndex;
        selectedChild = childIndex;
    }


    @Override
    public int getGroupCount() {
        return units.size();
    }

    /**
     * A unit whose titleEduVos is null has 0 children, and getChild returns null for it.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (units.get(groupPosition).titleEduVos != null) {
            return units.get(groupPosition).titleEduVos.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return units.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (units.get(groupPosition).titleEduVos != null) {
            return units.get(groupPosition).titleEduVos.get(childPosition);
        }
        return null;
    }

    /**
     * Group ids are group positions and child ids are child positions, so ids repeat across
     * groups. hasStableIds returns false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_course_unit, null);
        }
        // A clickable row consumes its own touches, so the ExpandableListView's built-in group
        // click does not run for it. Group taps reach code only through rlExpand's listener below.
        convertView.setClickable(true);

        // 使用从Bean中拿到的数据填充每个Item里的组件
        final UnitVos unit = units.get(groupPosition);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_line);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        RelativeLayout rlExpand = (RelativeLayout) convertView.findViewById(R.id.rl_item);
        View viewBottom = convertView.findViewById(R.id.v_f_line);

        nameView.setText(unit.name);


        // INVISIBLE keeps each view's space, so the row height does not change between the
        // expanded and collapsed states.
        if (isExpanded) {
            relativeLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.subselect);
            viewBottom.setVisibility(View.INVISIBLE);
        } else {
            relativeLayout.setVisibility(View.INVISIBLE);
            imageView.setImageResource(R.mipmap.subunselect);
            viewBottom.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and replaces the one from the recycled view.
        // The listener must be set, or a tap throws.
        rlExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(unit, groupPosition);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The view lookups are cached in a ChildViewHolder stored as the view's tag and reused
        // when convertView is recycled.
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_course_name, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.bg);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.bottomLine = convertView.findViewById(R.id.v_bottom);
            holder.circleView = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // An empty or null title list returns the view without filling it.
        if (units.get(groupPosition) != null) {
            if (units.get(groupPosition).titleEduVos == null || units.get(groupPosition).titleEduVos.size() == 0) {
                return convertView;
            }

            // 使用从Bean中拿到的数据填充每个Item里的组件
            final TitleEduVos titleEduVos = units.get(groupPosition).titleEduVos.get(childPosition);
            holder.nameView.setText(titleEduVos.className);
            // Only the last child hides its bottom line. For example, with 4 titles the child at
            // position 3 hides it.
            if (childPosition == units.get(groupPosition).titleEduVos.size() - 1) {
                holder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

            // A title matching the activity's current title by titleId takes priority over
            // playerStatus. The comparison calls equals on currentTitle.titleId, so that id must
            // be non-null whenever currentTitle is set.
            if (activity.currentTitle != null && activity.currentTitle.titleId.equals(titleEduVos.titleId)) {
                holder.icon.setImageResource(R.mipmap.unitplayimg);
                holder.background.setBackgroundResource(R.mipmap.unitplay);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
                holder.circleView.setBackgroundResource(R.drawable.shape_circle_edu_liv_blue);
            } else {
                // playerStatus values 1, 2 and 3 each get their own look. Any other value gets the
                // same look as the current title.
                if (titleEduVos.playerStatus == 1) {
                    holder.icon.setImageResource(R.mipmap.unitcompleteimg);
                    holder.background.setBackgroundResource(R.mipmap.unitcompletebg);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.c92979C));
                    holder.circleView.setBackgroundResource(R.drawable.shape_circle_edu_liv_gray);
                } else if (titleEduVos.playerStatus == 2) {
                    holder.icon.setImageResource(R.mipmap.unitybplay);
                    holder.background.setBackgroundResource(R.mipmap.unitbg);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.eduselect));
                    holder.circleView.setBackgroundResource(R.drawable.shape_circle_edu_liv_gray);
                } else if (titleEduVos.playerStatus == 3) {
                    holder.icon.setImageResource(R.mipmap.noimg);
                    holder.background.setBackgroundResource(R.mipmap.unitbg);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.eduselect));
                    holder.circleView.setBackgroundResource(R.drawable.shape_circle_edu_liv_blue);
                } else {
                    holder.icon.setImageResource(R.mipmap.unitplayimg);
                    holder.background.setBackgroundResource(R.mipmap.unitplay);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.circleView.setBackgroundResource(R.drawable.shape_circle_edu_liv_blue);
                }
            }

            // The positions are stored before the listener runs, so the listener already sees the
            // new static selection.
            holder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedGroup = groupPosition;
                    selectedChild = childPosition;
                    listener.onChildClick(titleEduVos, childPosition);
                }
            });
        }
        return convertView;
    }

    /**
     * Returning false means the list's own child click callback never fires. Child taps are
     * handled only by the background listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the views of one child row, kept as the row view's tag.
     */
    public class ChildViewHolder {
        public ImageView icon;
        public RelativeLayout background;
        public TextView nameView;
        public View bottomLine;
        public View circleView;
    }
}
