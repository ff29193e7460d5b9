/*
 * Lays out VideoVO entries as a three-column grid of item_grid_common cells, each sized from the
 * screen width computed once in the constructor. Binding applies that size to the rl container and
 * shows the content title both in the label and in the text passed to ImageLoader with the cover.
 * It also picks the v_yy visibility from AppConfig.isTypeOne(). Only holders from
 * onCreateViewHolder have their views looked up.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import cn.soldemex.edu.model.databean.VideoVO;

import app.util.AppConfig;
import app.util.ImageLoader;

import app.util.DensityUtils;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class VideoGridAdapter2 extends BaseRecyclerAdapter<VideoGridAdapter2.VideoViewHolder> {

    public List<VideoVO> videos;
    public Context context;
    public int itemWidth;
    public int itemHeight;

    /**
     * The context must be an Activity, because it is cast to one to read the display width; any
     * other Context throws ClassCastException.
     */
    public VideoGridAdapter2(Context context, List<VideoVO> data) {
        this.videos = data;
        this.context = context;
        // three items per row, height follows a fixed ratio of the width
        int width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        // 42dp is subtracted once for the whole row before dividing by three. For example, if the
        // screen is 1080 px wide and dp2px returns 126, itemWidth = (1080 - 126) / 3 = 318 and
        // itemHeight = (int)(318 * 1.5225226) = 484.
        itemWidth = (int)((width - DensityUtils.dp2px(context, 42f))/3f);

        itemHeight = (int) (itemWidth * 1.5225226f);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_common, parent, false);
        return new VideoViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position, boolean isItem) {
        // The gradient image is hidden on every row. v_yy is INVISIBLE, keeping its space, when
        // isTypeOne() is true, and VISIBLE otherwise.
        holder.gradient.setVisibility(View.GONE);
        if(AppConfig.isTypeOne()) holder.yellowView.setVisibility(View.INVISIBLE);
        else holder.yellowView.setVisibility(View.VISIBLE);

        // New LayoutParams are set on each bind, so every cell gets the width and height computed
        // in the constructor.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        holder.layout.setLayoutParams(params);

        holder.title.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        VideoVO video = videos.get(position);
        holder.title.setText(video.contentTitle);
        holder.imageText.setText(video.contentTitle);
        ImageLoader.loadFramedImageAndHide(context, holder.cover, video.contentCover, holder.imageText, holder.background);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }

    @Override
    public int getAdapterItemCount() {
        return videos.size();
    }

    @Override
    public VideoViewHolder getViewHolder(View root) {
        // Holders built here have every field null. Only holders from onCreateViewHolder are bound by onBindViewHolder.
        return new VideoViewHolder(root, false);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView cover;
        public TextView imageText;
        public View background;
        public RelativeLayout layout;

        public View yellowView;
        public ImageView gradient;

        public VideoViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                title = itemView.findViewById(R.id.tv_name);
                cover = itemView.findViewById(R.id.img_photo);
                background = itemView.findViewById(R.id.v_bg);
                imageText = itemView.findViewById(R.id.tv_img);
                layout = itemView.findViewById(R.id.rl);
                yellowView = itemView.findViewById(R.id.v_yy);
                gradient = itemView.findViewById(R.id.imagejianbian);
            }
        }
    }

}
