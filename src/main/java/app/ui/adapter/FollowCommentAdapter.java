/*
 * Renders FollowData entries as rows with an avatar, title, intro, subscribe button and a
 * horizontal strip of comma-separated tags. Button taps and row taps are reported separately
 * through FollowListener. Each bind rebuilds the tag strip with a new RecommendTagAdapter, and the
 * button's look follows item.isFocus. Nothing here toggles isFocus, so after onSubscribeClick the
 * caller updates the item and refreshes the row.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.followbean.FollowData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FollowCommentAdapter extends BaseQuickAdapter<FollowData, BaseViewHolder> {
    public FollowCommentAdapter(List<FollowData> items) {
        super(R.layout.followcommenditem, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder helper, final FollowData item) {
        View v_top = helper.itemView.findViewById(R.id.v_top);
        ImageView img_photo = helper.itemView.findViewById(R.id.img_photo);
        ImageView iv_add = helper.itemView.findViewById(R.id.iv_add);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        LinearLayout lin_sub = helper.itemView.findViewById(R.id.lin_sub);
        TextView tv_sub = helper.itemView.findViewById(R.id.tv_sub);
        RecyclerView rvtags = helper.itemView.findViewById(R.id.rvtags);
        // Any exception while building the tag strip is printed and caught, so the rest of the row
        // still binds.
        try {
            if (!TextUtils.isEmpty(item.getTags())) {
                rvtags.setVisibility(View.VISIBLE);
                // String.split drops trailing empty strings but keeps inner ones: "a,b," gives [a,
                // b] and "a,,b" gives [a, "", b]. The ArrayList copy makes the list resizable.
                List<String> tags = new ArrayList<>(Arrays.asList(item.getTags().split(",")));
                // A fresh layout manager and adapter are set on every bind. The nested
                // RecyclerView is recycled with the row and would otherwise show the previous
                // item's tags.
                rvtags.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
                BaseQuickAdapter adapter = new RecommendTagAdapter(tags);
                rvtags.setAdapter(adapter);
                adapter.setList(tags);
            } else {
                rvtags.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (helper.getAdapterPosition()==0) {
            v_top.setVisibility(View.VISIBLE);
        }else {
            v_top.setVisibility(View.GONE);
        }
        // Subscribed rows (已订阅) hide the plus icon and use the unsubscribe background with
        // #FF8C8C8C text. Other rows show the icon, the subscribe background and #FFFFFFFF text
        // with the label 订阅.
        if (item.isFocus()) {
            lin_sub.setBackgroundResource(R.drawable.shape_unsubscribebg);
            iv_add.setVisibility(View.GONE);
            tv_sub.setText("已订阅");
            tv_sub.setTextColor(Color.parseColor("#FF8C8C8C"));
        }else {
            lin_sub.setBackgroundResource(R.drawable.shape_subscribebg);
            iv_add.setVisibility(View.VISIBLE);
            tv_sub.setText("订阅");
            tv_sub.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
        // The title goes into tv_name and the intro into tv_title. An empty value hides its view
        // instead of leaving a blank line.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(item.getTitle());
        } else tv_name.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getIntro())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(item.getIntro());
        } else tv_title.setVisibility(View.GONE);
        ImageLoader.loadImageWithDefault(getContext(), img_photo, item.getProfileUrl());
        // lin_sub has its own listener, so a tap on it is handled there and does not also fire the
        // row's onItemClick.
        lin_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubscribeClick(item, helper.getAdapterPosition());
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public List<FollowData> items = new ArrayList<>();

    public void setData(List<FollowData> items) {
        this.items = items;
       setNewInstance(items);
    }

    public interface FollowListener {
        void onSubscribeClick(FollowData followData, int position);

        void onItemClick(FollowData followData, int position);
    }

    public FollowListener listener;

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }
}
