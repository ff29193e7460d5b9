/*
 * Lists CommonVO entries as full-width cards in item_spot, through the BaseRecyclerAdapter of the
 * refreshview library. The constructor computes one card size from the display width, and
 * onBindViewHolder applies that size to each card's RelativeLayout with 15dp side margins and a
 * 16dp top margin. It also fills the name and cover and shows v_bottom only on the last row.
 * Tapping the cover opens TestFullScreenActivity.launchKandian with the item's ids, but only when
 * titleId is not empty.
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

import app.util.ImageLoader;
import app.util.DensityUtils;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SpotAdapter extends BaseRecyclerAdapter<SpotAdapter.SpotViewHolder> {
    public Context context;
    public List<CommonVO> items;
    public int itemWidth, itemHeight;

    public SpotAdapter(Context context, List<CommonVO> items) {
        this.items = items;
        this.context = context;
        // The context must be an Activity, because its window manager supplies the display width.
        // Any other context makes this cast throw ClassCastException.
        Activity a = (Activity) context;

        // The width leaves 15dp on each side, matching the margins set in onBindViewHolder. Example: a 1080px
        // display at density 3 gives 1080 - 45*2 = 990px wide and (int)(990 * 0.5753623) = 569px
        // high.
        itemWidth = a.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 15) * 2;
        itemHeight = (int) (itemWidth * 0.5753623f);
    }

    /**
     * Holders built here pass false, so their view fields stay null. Only holders from onCreateViewHolder look the
     * views up.
     */
    @Override
    public SpotViewHolder getViewHolder(View view) {
        return new SpotViewHolder(view, false);
    }

    /**
     * Each position is reported as its own view type, so RecyclerView reuses a holder only for the
     * same position.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(SpotViewHolder holder,final int position, boolean footer) {
        if (position == items.size() - 1) {
            holder.v_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.v_bottom.setVisibility(View.GONE);
        }
        // A new LinearLayout.LayoutParams is built on every bind. This means the parent of rl must
        // be a LinearLayout, and the margins here replace any margins from the layout file.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.leftMargin = DensityUtils.dp2px(context, 15);
        layoutParams.rightMargin = DensityUtils.dp2px(context, 15);
        layoutParams.topMargin = DensityUtils.dp2px(context, 16);

        final CommonVO commonVO = items.get(position);
        holder.tv_name.setText(commonVO.focusName);
        holder.tv_name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.rl.setLayoutParams(layoutParams);
        holder.tv_img.setText(commonVO.focusName);
        ImageLoader.loadFramedImageAndHide(context, holder.img_photo, commonVO.focusCover, holder.tv_img, holder.v_cover);
        holder.img_photo.setOnClickListener(view -> {
            // A null or empty titleId makes the tap do nothing. Otherwise the fixed type string
            // "VIDEO_CLIPS" is passed along with the item's titleId, contentId and id.
            if (!TextUtils.isEmpty(commonVO.titleId)) {
                TestFullScreenActivity.launchKandian(context, commonVO.titleId, commonVO.contentId, "VIDEO_CLIPS", commonVO.id);
            }
        });
    }

    @Override
    public SpotViewHolder onCreateViewHolder(ViewGroup viewGroup, int type, boolean footer) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_spot, viewGroup, false);
        return new SpotViewHolder(view, true);
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public class SpotViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public ImageView img_photo;
        public RelativeLayout rl;
        public TextView tv_img;
        public View v_cover;
        public View v_bottom;

        /**
         * When the flag is false, all six view fields stay null, and binding such a holder in
         * onBindViewHolder would throw at the first field used.
         */
        public SpotViewHolder(View itemView, boolean isFooter) {
            super(itemView);
            if (isFooter) {
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                img_photo = (ImageView) itemView.findViewById(R.id.img_photo);
                rl = (RelativeLayout) itemView.findViewById(R.id.rl);
                tv_img = (TextView) itemView.findViewById(R.id.tv_img);
                v_cover = itemView.findViewById(R.id.v_cover);
                v_bottom = itemView.findViewById(R.id.v_bottom);
            }
        }
    }
}
