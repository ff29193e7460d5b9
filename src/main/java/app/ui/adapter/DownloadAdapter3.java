/*
 * Shows downloaded videos in a swipeable list. Each row shows the cover, the title and/or episode,
 * the duration, an estimated size and how far the video has been watched. A delete area is
 * revealed by swiping. The adapter holds the caller's list and changes it in place through
 * removeItem. editMode switches on the selection icons and sends row clicks to the listener
 * instead of starting local playback. Each holder gives the swipe helper the view that slides and
 * the distance it slides.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.blankj.utilcode.util.NetworkUtils;

import app.common.util.DownloadSizeUtils;
import app.main.core.model.download.DownloadItem;
import app.util.TimeFormatUtil;
import app.util.ImageLoader;
import cn.we.swipe.helper.WeSwipe;
import cn.we.swipe.helper.WeSwipeHelper;
import cn.we.swipe.helper.WeSwipeProxyAdapter;

import java.util.List;

public class DownloadAdapter3 extends WeSwipeProxyAdapter<DownloadAdapter3.DownloadViewHolder> {

    /**
     * The constructor stores the caller's list by reference, so removeItem changes that same list.
     * getItemCount and onBindViewHolder read it directly.
     */
    public List<DownloadItem> items;

    /**
     * Read both when a row is bound (icon visibility) and when it is clicked. setEditMode only
     * changes the flag, so visible rows keep their old icon visibility until they are rebound.
     */
    public boolean editMode;

    public DownloadListener listener;

    public WeSwipe swipeHelper;

    public Context context;

    public DownloadAdapter3(Context context,List<DownloadItem> items) {
        this.items = items;
        editMode = false;
        this.context=context;
    }


    /**
     * Indexes outside the list are ignored. The item leaves the list before notifyItemRemoved(index) runs, so
     * getItemCount already returns the smaller size.
     */
    public void removeItem(int index) {
        if(index<0 || index>=items.size()) {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
    }

    public void setEditMode(boolean enable) {
        editMode = enable;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        DownloadItem item = items.get(position);
        if(editMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        // The icon image follows item.selected even while it is hidden. Rows entering edit mode
        // therefore show the current selection once they are rebound.
        if(item.selected) {
            holder.selectIcon.setImageResource(R.mipmap.ic_down_select);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.ic_down_unselect);
        }

        Float aFloat1 = new Float(0f);
        Float aFloat = item.getPlayProgress();
        // left is 0 only when the progress compares equal to 0f. Float.compareTo treats -0.0f as
        // smaller than 0f, so -0.0f does not count as zero here.
        int left = aFloat1.compareTo(aFloat);

        Float aFloat2 = new Float(0.98f);
        Float aFloat3 = item.getPlayProgress();
        int right = aFloat2.compareTo(aFloat3);
        // Watched position is duration × progress, truncated to a long. For example, a duration of
        // 600 with progress 0.5 gives 300.
        double position2 = item.getDuration() * item.getPlayProgress();
        long position3 = (long) position2;
        // Zero progress shows "not watched". A watched position within 2 of the duration shows
        // "finished": duration 100 with progress 0.99 gives 99, and 100 − 99 = 1 ≤ 2. Anything
        // else shows "watched to" with a time and a percentage.
        if (left==0){
            holder.isLookText.setText("未观看");
        }else if(item.getDuration()-position3<=2) {
            holder.isLookText.setText("已看完");
        }else {
            // A rounded percentage below 1 means the progress is under about 0.005. For example,
            // 0.004 gives 0.4, which rounds to 0 and shows "less than 1%". A progress of 0.3 shows
            // 30%.
            if (Math.round(item.getPlayProgress() * 100)<1){
                holder.isLookText.setText("观看至"+ TimeFormatUtil.format(position3)+"(不足1%)");
            }else {
                holder.isLookText.setText("观看至"+ TimeFormatUtil.format(position3)+"("  +Math.round(item.getPlayProgress() * 100)+"%)");
            }
        }

        holder.timeText.setText(TimeFormatUtil.format(item.getDuration()));
        holder.nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());


        //判断是单独显示名称还是同时显示名称和分集
        if (!TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.getEpisode())) {
            holder.infoText.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.getTitle());
            holder.infoText.setText(item.getEpisode());
        } else {
            // With only one of title and episode present, that value goes into nameText. If the
            // title is empty, nameText gets the episode value even when that is empty too.
            holder.infoText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getTitle())) {
                holder.nameText.setText(item.getEpisode());
            } else {
                holder.nameText.setText(item.getTitle());
            }
        }
        // The size is an estimate computed from the duration and the bit rate, not read from the
        // downloaded file.
        holder.sizeText.setText(DownloadSizeUtils.formatSize(item.getDuration(), item.getBitRate()));

        holder.imgLabel.setText(item.getTitle());

        ImageLoader.loadFramedImageAndHide(context,holder.photo, item.getCover(), holder.imgLabel, holder.hBg);
        // Requires setListener to have been called when in edit mode. Outside edit mode, local
        // playback starts only when NetworkUtils.isConnected() is false and the item is not downloading.
        holder.contentLayout.setOnClickListener(v -> {
            if(editMode) {
                listener.onItemClick(item);
            } else if (!NetworkUtils.isConnected() && !item.isDownloading()) {
                TestFullScreenActivity.launchLocal(context,item.getPath(), item.getTitle());
            }
        });
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it stays correct after
                // earlier rows were removed with notifyItemRemoved. During a removal it can be
                // RecyclerView.NO_POSITION (-1), and removeItem ignores that index.
                listener.onItemDelete(holder.getAdapterPosition(), item);
            }
        });

    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context. The parent is passed with attachToRoot
        // false, so the row gets layout params from the RecyclerView without being added to it
        // here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_down_more,parent, false);
        return new DownloadViewHolder(itemView);
    }

    /**
     * The sliding view is contentLayout, for both needSwipeLayout and onScreenView. The swipe
     * distance is the delete layout's current width, which is 0 until that layout has been
     * measured.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {


        public LinearLayout contentLayout;
        public View hBg;
        public ImageView photo;
        public ImageView selectIcon;
        public TextView imgLabel;
        public TextView nameText;
        public TextView timeText;
        public TextView sizeText;
        public TextView infoText;
        public TextView isLookText;
        public LinearLayout deleteLayout;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_item);
            hBg = itemView.findViewById(R.id.h_bg);
            photo =itemView.findViewById(R.id.img_photo);
            selectIcon = itemView.findViewById(R.id.iv_select);
            imgLabel = itemView.findViewById(R.id.tv_img);
            timeText = itemView.findViewById(R.id.tv_time);
            nameText = itemView.findViewById(R.id.tv_name);
            infoText = itemView.findViewById(R.id.tv_info);
            isLookText = itemView.findViewById(R.id.tv_is_look);
            sizeText = itemView.findViewById(R.id.tv_size);
            deleteLayout = itemView.findViewById(R.id.ll_delete);
        }

        @Override
        public View needSwipeLayout() {
            return contentLayout;
        }

        @Override
        public View onScreenView() {
            return contentLayout;
        }

        @Override
        public float getSwipeWidth() {
            return deleteLayout.getWidth();
        }
    }

    /**
     * Delete clicks, and row clicks in edit mode, call this listener directly, so set it before
     * rows can be tapped.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * The swipe helper of the list, kept with the adapter that the list's rows belong to.
     */
    public void setSwipeHelper(WeSwipe swipeHelper) {
        this.swipeHelper = swipeHelper;
    }

    /**
     * The adapter removes nothing on delete. The list shrinks only when removeItem is called.
     */
    public interface DownloadListener {
        void onItemDelete(int position, DownloadItem item);

        void onItemClick(DownloadItem item);
    }

}
