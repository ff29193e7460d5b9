/*
 * Shows a row of follow tabs, each with a name, a left divider and a selection marker, and reports
 * taps to a FollowTabListener. The selected look comes only from each bean's isIsselect flag. The
 * adapter never changes that flag, so whoever handles the tap has to update the beans and refresh.
 * The items field points at the same list the base adapter holds whenever it is set through the
 * constructor or setItems.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.FollowTabBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowTabAdapter extends BaseQuickAdapter<FollowTabBean, BaseViewHolder> {
    public FollowTabListener listener;

    /**
     * Replace data through here so the items field and the list given to setNewInstance stay the same list.
     */
    public void setItems(List<FollowTabBean> items) {
        this.items = items;
        setNewInstance(items);
    }

    /**
     * The constructor body runs after this initializer, so the empty list is replaced by the
     * constructor's argument.
     */
    public List<FollowTabBean> items = new ArrayList<>();

    public FollowTabAdapter(List<FollowTabBean> items) {
        super(R.layout.myfollowtabitem, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder holder, final FollowTabBean item) {
        View v_left = holder.itemView.findViewById(R.id.v_left);
        TextView tabName = holder.itemView.findViewById(R.id.tabname);
        ImageView image = holder.itemView.findViewById(R.id.image);
        tabName.setText(item.getName());
        // The first tab hides its left divider, so dividers appear only between neighbouring tabs.
        if (holder.getAdapterPosition() == 0) {
            v_left.setVisibility(View.GONE);
        } else {
            v_left.setVisibility(View.VISIBLE);
        }
        // Selected tabs get white text and a visible marker. All others get gray text and a hidden
        // marker, which is reset on every bind because views are reused.
        if (item.isIsselect()) {
            tabName.setTextColor(Color.parseColor("#FFFFFFFF"));
            image.setVisibility(View.VISIBLE);
        } else {
            tabName.setTextColor(Color.parseColor("#FF8C8C8C"));
            image.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows later moves. It is -1 (RecyclerView.NO_POSITION) if the row has
                    // already left the adapter.
                    listener.onTabClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface FollowTabListener {
        void onTabClick(FollowTabBean item, int positon);
    }

    public void setListener(FollowTabListener listener) {
        this.listener = listener;
    }
}
