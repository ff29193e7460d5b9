/*
 * Shows VideoCullingVO entries as rows of a RecyclerView built on BaseRecyclerAdapter. Each row
 * has a cover image, a name, a formatted duration, a play icon and a loading animation view.
 * onCreateViewHolder inflates item_video_culling and looks up all the views. getViewHolder builds
 * a holder whose view fields stay null. Binding picks the icons and the text color from
 * AppConfig.isTypeOne(), and taps on the row container go to ItemClickListener with the holder and
 * the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoCullingVO;
import cn.soldemex.edu.ui.fragment.video.VideoCullingFragment;
import cn.soldemex.edu.view.AnimatorImageView;

import app.util.TimeFormatUtil;
import app.util.ImageLoader;
import app.util.AppConfig;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class VideoCullingAdapter2 extends BaseRecyclerAdapter<VideoCullingAdapter2.CullingViewHolder> {

    public List<VideoCullingVO> videos;
    public Context context;
    public ItemClickListener listener;
    public VideoCullingFragment fragment;

    public VideoCullingAdapter2(Context context, List<VideoCullingVO> videos, VideoCullingFragment fragment) {
        this.videos = videos;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public CullingViewHolder getViewHolder(View itemView) {
        return new CullingViewHolder(itemView, false);
    }

    @Override
    public void onBindViewHolder(CullingViewHolder holder, int position, boolean isSelect) {

        // Only the row at position 0 shows startView. The other rows use GONE, so they leave no
        // gap.
        if (position == 0) {
            holder.startView.setVisibility(View.VISIBLE);
        } else {
            holder.startView.setVisibility(View.GONE);
        }

        // Each branch sets the loading drawable, the play icon and the name color together, so a
        // recycled holder always matches the current mode.
        if (AppConfig.isTypeOne()) {

            holder.loadingView.setImageResource(R.drawable.anim_loading_adult);
            holder.playIcon.setImageResource(R.mipmap.ic_video_play);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));

        } else {

            holder.loadingView.setImageResource(R.drawable.anim_loading_child);
            holder.playIcon.setImageResource(R.mipmap.ic_audio_play);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.search_c));
        }

        VideoCullingVO culling = videos.get(position);
        holder.nameText.setText(culling.mediaName);
        holder.nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.timeText.setText(TimeFormatUtil.formatTime(culling.duration));
        ImageLoader.loadImageWithDefault(context, holder.photoView, culling.mediaCover);
        // The listener receives the position from this bind call, and that value is refreshed only
        // when the row is bound again. setOnItemClickListener must be called before the first tap,
        // because listener is called directly.
        holder.container.setOnClickListener(v->{
            listener.onItemClick(holder, position);
        });
    }

    @Override
    public CullingViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_culling, parent, false);
        return new CullingViewHolder(itemView, true);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getAdapterItemCount() {
        // The item count is the size of videos, which is the list given to the constructor.
        return videos.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }

    public class CullingViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView photoView;
        public View startView;
        public TextView timeText;
        public ImageView playIcon;
        public RelativeLayout container;
        public AnimatorImageView loadingView;

        /**
         * The flag decides whether any views are looked up. A holder built with true, as in
         * onCreateViewHolder, fills every field. A holder built with false, as in getViewHolder,
         * leaves them all null. onBindViewHolder dereferences these fields, so it needs a holder
         * built with true.
         */
        public CullingViewHolder(View itemView, boolean constructor) {
            super(itemView);
            if (constructor) {
                this.nameText = itemView.findViewById(R.id.tv_name);
                this.photoView = itemView.findViewById(R.id.img_photo);
                this.startView = itemView.findViewById(R.id.v_start);
                this.timeText = itemView.findViewById(R.id.tv_time);
                this.playIcon = itemView.findViewById(R.id.iv_play);
                this.container = itemView.findViewById(R.id.rl_contain);
                this.loadingView = itemView.findViewById(R.id.pb_loading);
            }
        }

    }

    /**
     * Called with the bound holder and the position captured when the row was last bound.
     */
    public interface ItemClickListener {
        void onItemClick(CullingViewHolder holder, int position);
    }

}
