package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.RecommendChannelVO;

import app.util.ImageLoader;

import g.t.a.d.a_2;
import g.t.a.d.e_2;

/**
 * Adapter for the horizontal recommended-channel row. A listener must be set before any photo is
 * tapped, because the click handler calls it without a null check.
 */
public class RecommendChannelAdapter extends e_2<RecommendChannelVO> {

    public OnChannelClickListener listener;

    public RecommendChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 k(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(parent);
    }

    public class ChannelViewHolder extends a_2<RecommendChannelVO> {

        public ImageView photoView, selectIcon;
        public TextView nameView, selectNameView;
        public View startView;

        public ChannelViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recommend_h);
            photoView = itemView.findViewById(R.id.img_photo);
            selectIcon = itemView.findViewById(R.id.iv_select);
            nameView = itemView.findViewById(R.id.tv_name);
            selectNameView = itemView.findViewById(R.id.tv_select_name);
            startView = itemView.findViewById(R.id.v_start);
        }

        /**
         * Both name views get the same text and a typeface on every bind. Which of the two is
         * visible depends only on isSelect.
         */
        @Override
        public void i(RecommendChannelVO item) {
            if (f() == 0) {
                startView.setVisibility(View.VISIBLE);
            } else {
                startView.setVisibility(View.GONE);
            }
            nameView.setText(item.channelName);
            selectNameView.setText(item.channelName);

            selectNameView.setTypeface(SleafApplication.getInstance().getTypefaceBold());
            nameView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());

            // The unselected icon is made INVISIBLE rather than GONE, so it keeps its space and
            // the row does not shift when selection changes.
            if (item.isSelect) {
                selectIcon.setVisibility(View.VISIBLE);
                selectNameView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
            } else {
                selectIcon.setVisibility(View.INVISIBLE);
                selectNameView.setVisibility(View.GONE);
                nameView.setVisibility(View.VISIBLE);
            }

            ImageLoader.loadImageWithDefault(e(), photoView, item.imageUrl);

            // The item is captured when the row is bound, so a click reports the item bound at
            // that time.
            photoView.setOnClickListener(view -> listener.onChannelClick(item));
        }
    }


    public interface OnChannelClickListener {
        void onChannelClick(RecommendChannelVO channelVO);
    }

    public void setListener(OnChannelClickListener listener) {
        this.listener = listener;
    }
}
