/*
 * Binds download-list rows. Each VideoDramaVO becomes a card with cover, titles, duration, an
 * optional corner mark and a download-state overlay chosen from downLoadStatus and state. Full
 * binds run through convert(helper, item). Progress ticks can run through updateItemsPayload,
 * whose non-empty payload makes the three-argument convert redraw only the progress views. The
 * view fields are shared by all rows and are reassigned on every bind, so they point at whichever
 * row was bound last. Taps go to the listener from setClickListener, which has to be set before
 * any row is tapped.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoDramaVO;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;
import app.util.CornerMarkDrawer;
import app.util.ImageLoader;
import app.util.TimeFormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DownloadVideoAdapter extends BaseQuickAdapter<VideoDramaVO, BaseViewHolder> {
    /**
     * Holds the list last passed in. The superclass is handed a list only by the constructor and
     * refreshItems, so updateItem and updateItemsPayload change this field alone.
     */
    public List<VideoDramaVO> items = new ArrayList<>();
    /**
     * These are not per row: each convert call overwrites them, so after scrolling they refer to
     * the most recently bound row, not to any particular item.
     */
    public ImageView photoView, playIcon;
    public RelativeLayout bottomLayout;
    public LinearLayout playStateLayout, downloadBg;
    public TextView playStateText;
    public ProgressBar seekProgress;

    public DownloadItemClickListener clickListener;

    public DownloadVideoAdapter(List<VideoDramaVO> items) {
        super(R.layout.downloadvideoitem, items);
        this.items = items;

    }

    /**
     * Resets overlay visibility before applying the state, so a recycled holder never keeps the
     * previous item's overlay.
     */
    @Override
    public void convert(BaseViewHolder helper, VideoDramaVO item) {
        bottomLayout = helper.itemView.findViewById(R.id.rl_bottom);
        downloadBg = helper.itemView.findViewById(R.id.lin_downbg);//item 背景

        playStateLayout = helper.itemView.findViewById(R.id.ll_play_state);
        photoView = helper.itemView.findViewById(R.id.img_photo);
        playIcon = helper.itemView.findViewById(R.id.iv_play);

        playStateText = helper.itemView.findViewById(R.id.tv_play_state);
        TextView countView = helper.itemView.findViewById(R.id.tv_count);
        TextView nameView = helper.itemView.findViewById(R.id.tv_name);
        TextView timeView = helper.itemView.findViewById(R.id.tv_time);
        View startView = helper.itemView.findViewById(R.id.v_start);
        TextView imgTitleView = helper.itemView.findViewById(R.id.tv_img);
        View hBgView = helper.itemView.findViewById(R.id.h_bg);
        TextView tipView = helper.itemView.findViewById(R.id.tv_tip);
        seekProgress = helper.itemView.findViewById(R.id.pg_seek_percent);

        // The corner mark is drawn only when its name and all three colours are present. A name
        // with any colour missing hides the tip, just as an empty name does.
        if (!TextUtils.isEmpty(item.cornerMarkName)) {
            if (!TextUtils.isEmpty(item.leftBgColour) && !TextUtils.isEmpty(item.rightBgColour) &&
                    !TextUtils.isEmpty(item.nameColor)) {
                CornerMarkDrawer.draw(item.leftBgColour, item.rightBgColour, item.nameColor,
                        item.cornerMarkName, 8, tipView);

                tipView.setVisibility(View.VISIBLE);
            } else {
                tipView.setVisibility(View.GONE);
            }

        } else
            tipView.setVisibility(View.GONE);

        // Type one uses resource colours for the two titles; every other configuration uses fixed
        // darker greys.
        if (AppConfig.isTypeOne()) {
            countView.setTextColor(getContext().getResources().getColor(R.color.white));
            nameView.setTextColor(getContext().getResources().getColor(R.color.c8c8c8c));
        } else {
            countView.setTextColor(Color.parseColor("#333333"));
            nameView.setTextColor(Color.parseColor("#666666"));
        }

        // Only adapter position 0 shows the leading spacer view.
        if (helper.getAdapterPosition() == 0) {
            startView.setVisibility(View.VISIBLE);
        } else {
            startView.setVisibility(View.GONE);
        }
        // The two titles share a line budget. Example: mediaName set and mediaSubTitle empty gives
        // countView two lines and hides nameView. The next block then limits nameView to one line,
        // but nameView stays hidden.
        if (!TextUtils.isEmpty(item.mediaSubTitle)) {
            countView.setMaxLines(1);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(item.mediaSubTitle);
        } else {
            countView.setMaxLines(2);
            nameView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.mediaName)) {
            nameView.setMaxLines(1);
            countView.setVisibility(View.VISIBLE);
            countView.setText(item.mediaName);
        } else {
            nameView.setMaxLines(2);
            countView.setVisibility(View.GONE);
        }
        imgTitleView.setText(item.mediaName);
        timeView.setText(TimeFormatUtil.formatDuration(item.duration));
        countView.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        nameView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        timeView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        ImageLoader.loadFramedImageAndHide(getContext(), photoView, item.mediaCover, imgTitleView, hBgView);
        //初始图标和文字
        playStateLayout.setVisibility(View.VISIBLE);
        // Together with the line above, this is the baseline before the switch: overlay shown,
        // progress bar and bottom bar hidden. Each branch overrides only what differs from it.
        seekProgress.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        // A downLoadStatus of 0 takes precedence over state. The row shows the error icon in the
        // darker grey whatever state holds.
        if (item.downLoadStatus == 0) {//无法下载
            downloadBg.setVisibility(View.VISIBLE);
            playStateLayout.setVisibility(View.VISIBLE);
            playIcon.setImageResource(R.mipmap.ic_down_err);
            playStateText.setText("无法下载");
            playStateText.setTextColor(Color.parseColor("#8C8C8C"));
        } else {
            playStateText.setTextColor(Color.parseColor("#AFAFAF"));
            switch (item.state) {
                // -1 has no statements and falls through, so -1, 5 and 4 all show the waiting icon
                // and text.
                case -1:

                case 5:
                case 4:
                    playStateLayout.setVisibility(View.VISIBLE);
                    downloadBg.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.mipmap.ic_down_wait);
                    playStateText.setText("等待中");
                    break;
                case 2://下载中
                    seekProgress.setVisibility(View.VISIBLE);
                    downloadBg.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.mipmap.ic_loading);
                    playStateText.setText("下载中");
                    // percent is multiplied by 100 and cast to int, which truncates: 0.456 becomes
                    // 45.
                    seekProgress.setProgress((int) (item.percent * 100));
                    break;
                case 3://下载完成
                    // seekProgress is not touched here, so a finished row keeps the progress bar
                    // hidden from the baseline.
                    downloadBg.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setImageResource(R.mipmap.ic_down_finish);
                    playStateText.setText("已完成");
                    break;
                // Any state not listed above, for example 0 or 1, hides the overlay and shows the
                // bottom bar instead.
                default:
                    playStateLayout.setVisibility(View.GONE);
                    downloadBg.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    seekProgress.setVisibility(View.GONE);

                    break;
            }
        }

        // The position is read when the tap happens, so a row that moved after binding reports its
        // current position.
        helper.itemView.setOnClickListener(v -> {
            clickListener.onItemClick(helper.getView(R.id.img_photo), item, helper.getAdapterPosition());
        });
    }

    /**
     * Ids equal positions, so an item's id changes when items are inserted or moved before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the cover of the most recently bound row, not of a chosen position.
     */
    public ImageView getPhotoView() {
        return photoView;
    }


    /**
     * notifyItemChanged makes the superclass rebind this position from its own data list. The
     * argument is only stored in the items field.
     */
    public void updateItem(List<VideoDramaVO> items, int position) {
        this.items = items;
        notifyItemChanged(position);
        Log.e("fdff", "123.....");
    }


    /**
     * The payload 1 makes this row rebind through the payload branch of K, which touches only
     * the progress views.
     */
    public void updateItemsPayload(List<VideoDramaVO> items, int position) {
        this.items = items;
        notifyItemRangeChanged(position, 1, 1);
    }


    /**
     * With no payload, this does a full bind through convert. With any payload, the row is forced into
     * the downloading look whatever item.state holds.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, VideoDramaVO item, @NotNull List<?> payloads) {
        // An empty payload list comes from a plain notify call, so the full bind runs.
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            // The shared fields are reassigned here too, so after a payload bind they refer to
            // this row's views.
            seekProgress = helper.itemView.findViewById(R.id.pg_seek_percent);
            downloadBg = helper.itemView.findViewById(R.id.lin_downbg);
            playIcon = helper.itemView.findViewById(R.id.iv_play);
            playStateText = helper.itemView.findViewById(R.id.tv_play_state);
            if (item != null) {
                seekProgress.setVisibility(View.VISIBLE);
                downloadBg.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.mipmap.ic_loading);
                playStateText.setText("下载中");
                seekProgress.setProgress((int) (item.percent * 100));
            }
        }
    }

    /**
     * setNewInstance makes this list the superclass's data and redraws the whole list.
     */
    public void refreshItems(List<VideoDramaVO> items) {
        this.items = items;
        setNewInstance(items);
        Log.e("fdff", "123");
    }

    public void setClickListener(DownloadItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DownloadItemClickListener {
        void onItemClick(ImageView view, VideoDramaVO item, int position);
    }
}
