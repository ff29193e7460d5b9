/*
 * Shows a card's media items (CardVipModel.CardModel.CardItem) in myvipcontentitem cells sized for
 * three columns, loading each cover and reporting taps to an optional listener. The constructor
 * works out the cell size once from AppConfig.screenWidth, convert applies that size to every
 * cell, and setItems swaps the data through BaseQuickAdapter.setNewInstance.
 */
package app.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CardVipModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;
import app.util.CastManager;
import app.util.ImageLoader;
import app.util.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardItemAdapter extends BaseQuickAdapter<CardVipModel.CardModel.CardItem, BaseViewHolder> {
    public List<CardVipModel.CardModel.CardItem> items=new ArrayList<>();
    public OnItemClickListener listener;
    public int itemWidth, itemHeight;

    public CardItemAdapter(List<CardVipModel.CardModel.CardItem> items) {
        super(R.layout.myvipcontentitem, items);
        this.items = items;
        // 48dp is subtracted from the screen width before integer division by three. For example,
        // 1080 − 144 px at density 3 gives 936, so each cell is 312 px wide.
        itemWidth = (AppConfig.screenWidth - DensityUtils.dp2px(CastManager.getInstance().getContext(), 48.0F)) / 3;
        itemHeight = DensityUtils.dp2px(CastManager.getInstance().getContext(), 176.0F);
    }

    @Override
    public void convert(BaseViewHolder holder, CardVipModel.CardModel.CardItem item) {
        TextView titleText = holder.itemView.findViewById(R.id.tv_name);
        ImageView coverImage = holder.itemView.findViewById(R.id.iv_img);
        RelativeLayout contentLayout = holder.itemView.findViewById(R.id.rl);
        // New params are set on every bind, so each cell is exactly itemWidth × itemHeight, for
        // example 312 × 528 px at density 3.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

        titleText.setText(item.getTitle());

        ImageLoader.loadImageWithDefault(getContext(), coverImage, item.getMediaCover());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until setListener has been called.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public void setItems(List<CardVipModel.CardModel.CardItem> items) {
        // Keeps the items field pointing at the same list that is handed to BaseQuickAdapter.
        this.items = items;
        setNewInstance(items);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CardVipModel.CardModel.CardItem bean);
    }
}
