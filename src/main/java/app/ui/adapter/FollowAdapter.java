/*
 * Renders FollowData rows with the myconcerneditem layout on BaseQuickAdapter. Only the first row
 * gets a top spacer. A subscribe control's look follows isFocus, and the title and latest-media
 * lines appear only when non-empty. Taps on the control or the row go to FollowActionListener with
 * the holder's current adapter position. items mirrors the list given to the base adapter, here
 * and in setItems.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.followbean.FollowData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowData, BaseViewHolder> {

    /**
     * The initial empty list is replaced by the constructor's data argument.
     */
    public List<FollowData> items = new ArrayList<>();
    public FollowActionListener listener;

    public FollowAdapter(List<FollowData> data) {
        super(R.layout.myconcerneditem, data);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder helper, final FollowData follow) {
        // Child views are looked up on every convert call rather than cached on the holder.
        View v_top = helper.itemView.findViewById(R.id.v_top);
        ImageView img_photo = (ImageView) helper.itemView.findViewById(R.id.img_photo);
        ImageView iv_add = (ImageView) helper.itemView.findViewById(R.id.iv_add);
        TextView tv_name = (TextView) helper.itemView.findViewById(R.id.tv_name);
        TextView tv_title = (TextView) helper.itemView.findViewById(R.id.tv_title);
        LinearLayout linsub = (LinearLayout) helper.itemView.findViewById(R.id.lin_sub);
        TextView tv_sub = (TextView) helper.itemView.findViewById(R.id.tv_sub);

        // Only adapter position 0 shows v_top; every later row hides it so the spacer appears once
        // at the top.
        if (helper.getAdapterPosition() == 0) {
            v_top.setVisibility(View.VISIBLE);
        } else {
            v_top.setVisibility(View.GONE);
        }

        // When isFocus is true, the control gets the unsubscribe background, no plus icon and grey
        // text. Otherwise it gets the subscribe background, a visible plus icon and white text.
        if (follow.isFocus()) {
            linsub.setBackgroundResource(R.drawable.shape_unsubscribebg);
            iv_add.setVisibility(View.GONE);
            tv_sub.setText("已订阅");
            //#FF8C8C8C
            tv_sub.setTextColor(Color.parseColor("#FF8C8C8C"));
        } else {
            linsub.setBackgroundResource(R.drawable.shape_subscribebg);
            iv_add.setVisibility(View.VISIBLE);
            tv_sub.setText("订阅");
            //#FFFFFFFF
            tv_sub.setTextColor(Color.parseColor("#FFFFFFFF"));
        }

        // TextUtils.isEmpty is true for null as well as "", so a missing title hides tv_name
        // instead of showing an empty line.
        if (!TextUtils.isEmpty(follow.getTitle())) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(follow.getTitle());
        } else {
            tv_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(follow.getLatestMediaName())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(follow.getLatestMediaName());
        } else {
            tv_title.setVisibility(View.GONE);
        }
        ImageLoader.loadImageWithDefault(getContext(), img_photo, follow.getProfileUrl());

        // The position is read at click time, so it reflects moves since binding. The null check
        // makes taps do nothing until setListener runs.
        linsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubscribeClick(follow, helper.getAdapterPosition());
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(follow, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setItems(List<FollowData> items) {
        // Keeps items pointing at the same list handed to setNewInstance.
        this.items = items;
        // setNewInstance swaps the base adapter's data for this same list.
        setNewInstance(items);
    }

    public void setListener(FollowActionListener listener) {
        this.listener = listener;
    }

    public interface FollowActionListener {
        void onItemClick(FollowData spot, int position);

        void onSubscribeClick(FollowData spot, int position);
    }
}
