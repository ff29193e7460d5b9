/*
 * Binds live stream entries into rows through BaseQuickAdapter's convert callback. Each row gets a
 * title and a cover, a highlight and running animation when the entry is selected, a live or
 * replay badge from its type, and a corner icon from its VIP status. Taps on unselected rows go to
 * the LiveItemClickListener with the holder's current position. Taps on the selected row do
 * nothing.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DrawableAnimator;
import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Live stream list. setItems reassigns this class's field and the superclass's list, then redraws.
 */
public class LiveStreamAdapter extends BaseQuickAdapter<LiveStudioStreamRelVoList, BaseViewHolder> {
    /**
     * The constructor replaces the initial empty list with the same reference it passes to the
     * superclass.
     */
    public List<LiveStudioStreamRelVoList> items = new ArrayList<>();
    public LiveItemClickListener listener;

    public LiveStreamAdapter(List<LiveStudioStreamRelVoList> items) {
        super(R.layout.live_full_content_item, items);
        this.items = items;
    }

    @Override
    public void convert(BaseViewHolder vh, final LiveStudioStreamRelVoList lissc) {
        // Views are looked up by id on every convert, because the holder type keeps no fields.
        ImageView coverImage = vh.itemView.findViewById(R.id.img);
        ImageView animImage = vh.itemView.findViewById(R.id.iv_anim_left);
        TextView titleText = vh.itemView.findViewById(R.id.tv_name);
        ImageView statusIcon = vh.itemView.findViewById(R.id.iv_live_logo);
        TextView statusText = vh.itemView.findViewById(R.id.tv_play_state);
        View overlayView = vh.itemView.findViewById(R.id.view_bg);

        // A null or empty title shows as an empty string.
        titleText.setText(TextUtils.isEmpty(lissc.getTitle()) ? "" : lissc.getTitle());

        ImageLoader.loadImageWithDefault(getContext(), coverImage, lissc.getCover());

        if (lissc.isIsselect()) {
            overlayView.setVisibility(View.VISIBLE);
            titleText.setTextColor(Color.parseColor("#34BEFC"));
            animImage.setVisibility(View.VISIBLE);
            // The animation is started on each bind of the selected row; unselected rows only hide
            // the animated view.
            DrawableAnimator.startAnimation(animImage);
        } else {
            overlayView.setVisibility(View.GONE);
            titleText.setTextColor(Color.parseColor("#E2E3E5"));
            animImage.setVisibility(View.GONE);
        }

        // Set live status
        if ("1".equalsIgnoreCase(lissc.getType())) {
            statusIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_live_red));
            statusText.setText("直播中");
        } else {
            statusIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.shape_circle_live_back_white));
            statusText.setText("回放");
        }

        // Handle item click
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set, and also on the row that is already
                // selected.
                if (listener != null && !lissc.isIsselect()) {
                    listener.onItemClick(lissc, vh.getAdapterPosition());
                }
            }
        });

        // Handle corner icon based on stream VIP status
        ImageView cornerIcon = vh.itemView.findViewById(R.id.iv_corner);
        // Visibility is reset first because a recycled row may have been hidden by status 2.
        // Values other than 0, 1 and 2 leave the icon visible with whatever drawable the view last
        // held.
        cornerIcon.setVisibility(View.VISIBLE);
        switch (lissc.getStreamVipStatus()) {
            case 0:
                cornerIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_live_unpay_corner));
                break;
            case 1:
                cornerIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_live_pay_corner));
                break;
            case 2:
                cornerIcon.setVisibility(View.GONE);
                break;
        }
    }

    public void setItems(List<LiveStudioStreamRelVoList> items) {
        this.items = items;
        setNewInstance(items);
    }

    public void setListener(LiveItemClickListener listener) {
        this.listener = listener;
    }

    public interface LiveItemClickListener {
        void onItemClick(LiveStudioStreamRelVoList item, int position);
    }
}
