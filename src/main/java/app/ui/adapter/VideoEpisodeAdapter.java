/*
 * Shows episode numbers as tiles. The selected episode gets an animated icon and a highlighted
 * background. Tapping an episode that is not selected passes it and its position to the listener.
 * Tapping the selected one does nothing. setEpisodes replaces the whole list.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.DrawableAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoEpisodeAdapter extends BaseQuickAdapter<CurrentMediasBean, BaseViewHolder> {

    public List<CurrentMediasBean> episodes = new ArrayList<>();
    public OnEpisodeClickListener listener;
    public boolean loading;

    public VideoEpisodeAdapter(List<CurrentMediasBean> episodes) {
        super(R.layout.video_details_tv_full_item, episodes);
        this.episodes = episodes;
    }

    @Override
    public void convert(BaseViewHolder holder, CurrentMediasBean data) {
        holder.itemView.findViewById(R.id.v_left);
        RelativeLayout rl = (RelativeLayout) holder.itemView.findViewById(R.id.rl);
        TextView tvNumber = (TextView) holder.itemView.findViewById(R.id.tv_number);
        ImageView ivAnimLeft = (ImageView) holder.itemView.findViewById(R.id.iv_anim_left);
        // The number is turned into text by adding an empty string, because setText with an int
        // would be read as a resource id.
        tvNumber.setText(data.getEpisodeNumber() + "");
        // Visibility and background are set in both branches, so a recycled tile never keeps
        // another episode's highlight.
        if (data.isSelected()) {
            ivAnimLeft.setVisibility(View.VISIBLE);
            DrawableAnimator.startAnimation(ivAnimLeft);
            rl.setBackgroundResource(R.drawable.shap_videodetails_dsjselect);
        } else {
            ivAnimLeft.setVisibility(View.GONE);
            rl.setBackgroundResource(R.drawable.shap_videodetails_dsj);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the bean's flag at click time, so it reflects any change made
                // after the tile was bound.
                if (!data.isSelected()) {
                    listener.onEpisodeClick(data, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setEpisodes(List<CurrentMediasBean> episodes, boolean loading) {
        // Keeps episodes and the list handed to setNewInstance as the same reference.
        this.episodes = episodes;
        setNewInstance(episodes);
        Log.e("fdff","123");
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener listener) {
        this.listener = listener;
    }


    public interface OnEpisodeClickListener {
        void onEpisodeClick(CurrentMediasBean mediasBean, int position);
    }
}
