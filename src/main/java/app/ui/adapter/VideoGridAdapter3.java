/*
 * Lays out VideoRecommandVO items as fixed-size grid cells in a refresh-view recycler adapter. It
 * takes the cell width from the screen width split into three and uses a fixed 176dp height. Each
 * bind sizes the root layout, shows a start marker on the first three positions, sets the name and
 * typeface, and loads the cover. AppConfig.isTypeOne decides text colour and whether yyView is
 * shown.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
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
import cn.soldemex.edu.model.databean.VideoRecommandVO;

import app.util.AppConfig;
import app.util.ImageLoader;

import app.util.DensityUtils;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class VideoGridAdapter3 extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<VideoGridAdapter3.VideoViewHolder> {

    public List<VideoRecommandVO> items;
    public Context context;

    /**
     * Computed once in the constructor, so cells keep the size from construction even if the
     * screen width later changes.
     */
    public int itemWidth;
    public int itemHeight;

    public VideoGridAdapter3(Context context, List<VideoRecommandVO> items) {
        this.items = items;
        this.context = context;
        // Width is a third of ScreenUtils.getScreenWidth() after taking off 30dp; e.g. 1080 with 30dp = 90px gives (1080
        // - 90) / 3 = 330px. Integer division drops any remainder.
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 30.0F)) / 3;
        Log.e("wwww", itemWidth + "---" + ScreenUtils.getScreenWidth() + "---" + DensityUtils.dp2px(context, 30.0F));
        // Height is 176dp in pixels for the context's display density.
        itemHeight = DensityUtils.dp2px(context, 176.0F);
    }

    @Override
    public VideoGridAdapter3.VideoViewHolder getViewHolder(View convertView) {
        // Holders made here skip the view lookup, so every field is null; onBindViewHolder dereferences them and
        // can only take holders from onCreateViewHolder.
        return new VideoGridAdapter3.VideoViewHolder(convertView, false);
    }

    @Override
    public void onBindViewHolder(VideoGridAdapter3.VideoViewHolder holder, int position, boolean isScrolling) {
        // The gradient view is hidden on every bind.
        holder.gradientView.setVisibility(View.GONE);
        if (AppConfig.isTypeOne()) {
            holder.yyView.setVisibility(View.INVISIBLE);
        } else {
            holder.yyView.setVisibility(View.VISIBLE);
        }

        // New LinearLayout params are set on every bind, forcing each cell to itemWidth by
        // itemHeight whatever the layout declares.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        holder.rootLayout.setLayoutParams(layoutParams);
        // Only positions 0, 1 and 2 show startView; all later cells hide it.
        if (position < 3) {
            holder.startView.setVisibility(View.VISIBLE);
        } else {
            holder.startView.setVisibility(View.GONE);
        }

        if (AppConfig.isTypeOne()) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.search_c));
        }
        VideoRecommandVO item = items.get(position);
        // The name fills both the caption and imgText, which is passed with bgView and the cover
        // into the image loader.
        holder.nameText.setText(item.name);
        holder.imgText.setText(item.name);
        holder.nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        ImageLoader.loadFramedImageAndHide(context, holder.photo, item.cover, holder.imgText, holder.bgView);
        holder.photo.setOnClickListener(view -> {
            if (AppConfig.isTypeOne()) {
            } else {
            }
        });
    }

    @Override
    public VideoGridAdapter3.VideoViewHolder onCreateViewHolder(ViewGroup container, int position, boolean isScrolling) {
        View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_grid_common, container, false);
        return new VideoGridAdapter3.VideoViewHolder(convertView, true);
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The position is returned as the view type, so each cell has its own type and no holder
        // is reused between positions.
        return position;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView photo;
        public View startView;
        public View yyView;
        public View bgView;
        public TextView imgText;
        public RelativeLayout rootLayout;

        public ImageView gradientView;

        /**
         * show false leaves every field null. Only true looks up the item_grid_common children.
         */
        public VideoViewHolder(View view, boolean show) {
            super(view);
            if (show) {
                nameText = (TextView) view.findViewById(R.id.tv_name);
                photo = (ImageView) view.findViewById(R.id.img_photo);
                startView = view.findViewById(R.id.v_start);
                bgView = view.findViewById(R.id.v_bg);
                imgText = (TextView) view.findViewById(R.id.tv_img);
                rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
                yyView = view.findViewById(R.id.v_yy);
                gradientView = (ImageView) view.findViewById(R.id.imagejianbian);
            }
        }
    }
}
