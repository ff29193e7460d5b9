/*
 * Holds the views of one banner page, looked up by id once from the inflated banner_popular_video
 * item view. The adapter can then set text, images, visibility and the player on every bind
 * without searching the view tree again.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;

import com.github.fastshape.MyImageView;
import com.soldemex.media.player.ExoVideoView;

/**
 * banner数据显示的层
 */
public class VideoBannerViewHolder extends RecyclerView.ViewHolder {

    public ExoVideoView player;
    public MyImageView background;
    public ImageView playIcon;
    public TextView nameText;
    public TextView descText;
    public TextView lookText;
    public TextView tipText;
    public ImageView smgIcon;
    public MyImageView headBackground;

    public VideoBannerViewHolder(@NonNull View itemView) {
        // findViewById returns null for any id the inflated layout lacks, leaving that field null.
        super(itemView);
        player = itemView.findViewById(R.id.player);
        background = itemView.findViewById(R.id.iv_bg);
        nameText = itemView.findViewById(R.id.tv_name);
        descText = itemView.findViewById(R.id.tv_dec);
        lookText = itemView.findViewById(R.id.tv_look);
        tipText = itemView.findViewById(R.id.tv_tip);
        smgIcon = itemView.findViewById(R.id.iv_smg);
        playIcon = itemView.findViewById(R.id.iv_play);
        headBackground = itemView.findViewById(R.id.h_bg);
    }
}
