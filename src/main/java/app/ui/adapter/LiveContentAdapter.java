/*
 * Shows the streams of a live studio as cards with a cover image, a title, an access badge and a
 * playing animation on the selected stream. The first card also shows a left spacer view. A tap on
 * a card that is not selected goes to the ItemClickListener with the holder's current adapter
 * position. updateData replaces the list, and items keeps a reference to that same list.
 */
package app.ui.adapter;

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

public class LiveContentAdapter extends BaseQuickAdapter<LiveStudioStreamRelVoList, BaseViewHolder> {

    public List<LiveStudioStreamRelVoList> items = new ArrayList<>();

    public LiveContentAdapter(List<LiveStudioStreamRelVoList> datas) {
        super(R.layout.livecontentitem, datas);
        items = datas;
    }

    @Override
    public void convert(final BaseViewHolder holder, final LiveStudioStreamRelVoList bean) {
        View vLeft = holder.itemView.findViewById(R.id.v_left);
        ImageView img = (ImageView) holder.itemView.findViewById(R.id.img);
        ImageView stopView = holder.itemView.findViewById(R.id.iv_anim_left);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);

        // Only the card at adapter position 0 shows the left spacer, so when the list is reordered
        // the spacer moves to the new first card once it is bound again.
        if (holder.getAdapterPosition() == 0) {
            vLeft.setVisibility(View.VISIBLE);
        } else {
            vLeft.setVisibility(View.GONE);
        }
        // A null or empty title is shown as an empty string, so no stale text stays on a recycled
        // card.
        tvName.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");
        ImageLoader.loadImageWithDefault(getContext(), img, bean.getCover());

        if (holder.getAdapterPosition() == 0) {
            vLeft.setVisibility(View.VISIBLE);
        } else {
            vLeft.setVisibility(View.GONE);
        }
        // The selected stream shows the animated marker and has the animation started; other cards
        // hide the marker.
        if (bean.isIsselect()) {
            stopView.setVisibility(View.VISIBLE);
            DrawableAnimator.startAnimation(stopView);
        } else {
            stopView.setVisibility(View.GONE);
        }
        ImageView ivCorner = holder.itemView.findViewById(R.id.iv_corner);
        ivCorner.setVisibility(View.VISIBLE);

        // Status 0 and 1 each pick their own corner badge and 2 hides it. Any other value leaves
        // the badge visible with whatever drawable it already had.
        switch (bean.getStreamVipStatus()) {
            case 0:
                ivCorner.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_live_unpay_corner));
                break;
            case 1:
                ivCorner.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_live_pay_corner));
                break;
            case 2:
                ivCorner.setVisibility(View.GONE);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when no listener is set or when the stream is already
                // selected, so the current stream is never chosen again.
                if (itemClickListener != null) {
                    if (!bean.isIsselect()) {
                        itemClickListener.onItemClick(bean, holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    public ItemClickListener itemClickListener;

    public void updateData(List<LiveStudioStreamRelVoList> datas) {
        items = datas;
        setNewInstance(datas);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {

        void onItemClick(LiveStudioStreamRelVoList bean, int position);

    }

}
