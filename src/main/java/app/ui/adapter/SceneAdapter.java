/*
 * Shows CommonVO items as full-width cover cards in item_scene rows of an andview refresh
 * RecyclerView, and starts full-screen playback when a card's cover is tapped. The constructor
 * computes one card size from the screen width. onBindViewHolder applies that size with fixed
 * margins to every row, fills the title and cover, and shows a bottom bar only under the last
 * item.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.CommonVO;
import cn.soldemex.edu.video.TestFullScreenActivity;

import app.util.CastManager;
import app.util.ImageLoader;

import app.util.DensityUtils;

import java.util.List;

public class SceneAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<SceneAdapter.ViewHolder> {


    public Context context;
    public List<CommonVO> items;
    public int cardWidth, cardHeight;

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(SceneAdapter.ViewHolder vh, final int position, boolean isLoadMore) {
        // Only the final row shows bottomBar. Every other row hides it, so recycled holders don't
        // keep it.
        if (position == items.size() - 1) {
            vh.bottomBar.setVisibility(View.VISIBLE);
        } else {
            vh.bottomBar.setVisibility(View.GONE);
        }

        // A fresh LayoutParams is built on each bind with the precomputed card size. The margins
        // are 15dp left and right and 16dp on top, converted to pixels for this context.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cardWidth, cardHeight);
        lp.leftMargin = DensityUtils.dpToPx(context, 15);
        lp.rightMargin = DensityUtils.dpToPx(context, 15);
        lp.topMargin = DensityUtils.dpToPx(context, 16);
        final CommonVO vo = items.get(position);
        vh.title.setText(vo.focusName);
        vh.title.setTypeface(SleafApplication.getInstance().getTypeface());
        vh.container.setLayoutParams(lp);
        vh.coverLabel.setText(vo.focusName);
        // The cover is loaded from focusCover, and the label and mask views are passed along with
        // it.
        ImageLoader.loadTransversalImageAndHide(context,vh.cover, vo.focusCover, vh.coverLabel, vh.coverMask);
        // Taps without a titleId do nothing, not even the event report. Otherwise the card plays
        // as VIDEO_CLIPS with the item's titleId, contentId and id.
        vh.cover.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(vo.titleId)) {
                CastManager.getInstance().reportEvent("成长") ;
                TestFullScreenActivity.start(context, vo.titleId, vo.contentId, "VIDEO_CLIPS", vo.id, true);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isLoadMore) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scene, parent, false);
        return new ViewHolder(itemView, true);
    }


    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }

    public SceneAdapter(Context context, List<CommonVO> items) {
        super();
        this.items = items;
        this.context = context;
        // context must be an Activity, or the cast throws ClassCastException. Width is the screen
        // width minus 15dp on each side; for example, at 1080px and density 3 that is 1080 - 90 =
        // 990px.
        cardWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - (DensityUtils.dpToPx(context, 15) * 2);
        // Height keeps a fixed ratio to width and is truncated: 990 * 0.5753623 = 569.6, giving
        // 569px.
        cardHeight = (int) (cardWidth * 0.5753623f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView cover;
        public RelativeLayout container;
        public TextView coverLabel;
        public View coverMask;
        public View bottomBar;

        public ViewHolder(View itemView, boolean isLoadMore) {
            super(itemView);
            // Views are looked up only for holders from onCreateViewHolder. Holders from getViewHolder keep every field null.
            if (isLoadMore) {
                title = (TextView) itemView.findViewById(R.id.tv_name);
                cover = (ImageView) itemView.findViewById(R.id.img_photo);
                container = (RelativeLayout) itemView.findViewById(R.id.rl);
                coverLabel = (TextView) itemView.findViewById(R.id.tv_img);
                coverMask = itemView.findViewById(R.id.v_cover);
                bottomBar = itemView.findViewById(R.id.v_bottom);
            }


        }
    }
}
