/*
 * Fills a swipeable RecyclerView of download entries. A full bind shows one of two layouts. For
 * state 3 it shows a watch-progress summary and a "new" badge. For every other state it shows a
 * child-count badge, a progress bar and text for that state. updateItems requests a partial bind
 * with a payload, and that bind refreshes only the progress bar, speed and size. A row tap does
 * one of two things. In edit mode it reports a selection. Otherwise it stores the course's child
 * count in the application's click map, saves the map as JSON, and then opens the child list,
 * local playback or the detail screen.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.ui.download.MyDownloadDetailActivity;
import cn.soldemex.edu.ui.download.MyDownloadMorelActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;

import app.common.util.DownloadSizeUtils;
import app.main.core.model.download.DownloadItem;
import app.util.ImageLoader;
import app.util.AppConfig;
import app.util.CastManager;
import app.video.download.dialog.DownloadProgressDrawer;
import cn.we.swipe.helper.WeSwipe;
import cn.we.swipe.helper.WeSwipeHelper;
import cn.we.swipe.helper.WeSwipeProxyAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The swipe helper asks each holder for itemLayout as the sliding view and for deleteLayout's
 * width as the swipe distance.
 */
public class DownloadAdapter extends WeSwipeProxyAdapter<DownloadAdapter.DownloadViewHolder> {

    /**
     * The list passed in by the caller. removeItem removes entries from this same list, and
     * updateItems replaces the reference.
     */
    public List<DownloadItem> items;
    public Context context;
    public DownloadActionListener listener;
    public WeSwipe touchHelper;

    /**
     * Each click on a finished row replaces this field with the application's click map, so from
     * then on it refers to that shared map. Before the first such click it holds an empty map.
     */
    public Map<String, Integer> downloadCounts = new HashMap<>();
    public Set<String> pendingIds = new HashSet<>();

    /**
     * Callbacks for the owner. onItemSelect fires on row taps in edit mode. onDeleteClick fires on
     * delete taps and receives the holder's current adapter position.
     */
    public interface DownloadActionListener {
        void onItemSelect(DownloadItem item);
        void onDeleteClick(int position, DownloadItem item);
    }

    /**
     * setEditMode only stores this flag, so the select icon on visible rows changes only when they
     * are bound again. The click handler reads the flag at the moment of the tap.
     */
    public boolean editMode = false;

    public DownloadAdapter(Context context, List<DownloadItem> downloadItems) {
        this.items = downloadItems;
        this.context = context;
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_down, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * Swaps in the new list and notifies one row with payload 1. That routes the row to the
     * payload overload of onBindViewHolder, which updates progress, speed and size but leaves
     * titles, badges and state text unchanged.
     */
    public void updateItems(List<DownloadItem> list, int layoutPosition) {
        this.items = list;
        notifyItemChanged(layoutPosition, 1);
    }

    /**
     * Out-of-range positions are ignored. Otherwise the entry is removed from the shared list, and
     * every later row's position drops by one.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setListener(DownloadActionListener listener) {
        this.listener = listener;
    }

    /**
     * The swipe helper of the list, kept with the adapter that the list's rows belong to.
     */
    public void setTouchHelper(WeSwipe touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(DownloadViewHolder holder, final int position) {

        // The click listeners below capture this item object. If the list changes without a
        // rebind, a tap still acts on this object.
        final DownloadItem item = items.get(position);

        // The select icon appears only in edit mode, but its image follows item.selected in both
        // modes.
        if (editMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        if (item.selected) {
            holder.selectIcon.setImageResource(R.mipmap.ic_down_select);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.ic_down_unselect);
        }


        // TextUtils.isEmpty treats null and "" alike. The title falls back to the file name, and
        // the cover URL falls back to the image URL.
        String videoName = TextUtils.isEmpty(item.getTitle()) ? item.getFileName() : item.getTitle();
        String coverUrl = TextUtils.isEmpty(item.getCoverUrl()) ? item.getImageUrl() : item.getCoverUrl();
        holder.imageCountText.setText(videoName);

        holder.nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        ImageLoader.loadFramedImageAndHide(context, holder.photo, coverUrl, holder.imageCountText, holder.headerBg);

        // 状态3为下载完成
        if (item.getState() == 3) {
            holder.statusInfoLayout.setVisibility(View.GONE);
            // The "new" badge is hidden only when the click map holds this course id with a count
            // at least as large as the current number of children. The click handler stores that
            // count. For example, if 3 was stored and the course now has 4 children, the badge is
            // shown again.
            if (SleafApplication.getInstance().getClickMap().containsKey(item.getCourseId()) && SleafApplication.getInstance().getClickMap().get(item.getCourseId()) >= item.getChildren().size()) {
                holder.totalText.setVisibility(View.GONE);
            } else {
                holder.totalText.setVisibility(View.VISIBLE);
                holder.totalText.setText("");
                holder.totalText.setBackgroundResource(R.mipmap.ic_down_new);
            }
            // With several children, the code counts those whose watch progress equals exactly 0f
            // under Float.equals. For example, progress values 0, 0, 0.4, 1 and 0 give
            // "5个视频/3个未观看".
            if (item.getChildren().size() > 1) {
                int unfinishVideo = 0;
                for (DownloadItem playVideo : item.getChildren()) {
                    if (new Float(0).equals(playVideo.getWatchProgress())) {
                        //未看过

                        unfinishVideo++;
                    }
                }
                if (unfinishVideo == 0) {
                    holder.speedText.setText(item.getChildren().size() + "个视频");
                } else {
                    holder.speedText.setText(item.getChildren().size() + "个视频/" + unfinishVideo + "个未观看");
                }

            } else if (item.getChildren().size() == 1) {
                boolean isWatch = false;
                long videoFinishTime = 0;
                int percent = 0;
                if (item.getType() == 1) {
                    isWatch = new Float(0).equals(item.getChildren().get(0).getWatchProgress());
                    videoFinishTime = (long) (item.getChildren().get(0).getLength() * item.getChildren().get(0).getWatchProgress());
                    videoFinishTime = item.getChildren().get(0).getLength() - videoFinishTime;
                    percent = Math.round(item.getChildren().get(0).getWatchProgress() * 100);
                } else {
                    isWatch = new Float(0).equals(item.getWatchProgress());
                    videoFinishTime = (long) (item.getLength() * item.getWatchProgress());
                    videoFinishTime = item.getLength() - videoFinishTime;
                    percent = Math.round(item.getWatchProgress() * 100);
                }

                // isWatch is true exactly when the progress is 0f.
                if (isWatch) {
                    //未观看

                    holder.speedText.setText("未观看");
                } else {
                    // A remaining amount of 2 or less counts as finished. percent uses
                    // Math.round(progress × 100), so progress 0.004 gives 0 and shows the under-1%
                    // text.
                    if (videoFinishTime <= 2) {
                        //看完
                        holder.speedText.setText("已看完");
                    } else {
                        if (percent < 1) {
                            holder.speedText.setText("观看不足1%");
                        } else {
                            holder.speedText.setText("已观看" + percent + "%");
                        }
                    }
                }
            }
            holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
            if (item.getType() == 1) {
                if (item.hasSubtitle()) {
                    holder.statusText.setText(item.getCourseName() + " " + item.getSubtitle());
                } else {
                    holder.statusText.setText(item.getCourseName());
                }
            } else if (item.getType() == 2) {
                holder.statusText.setText(item.getTitle());
            } else if (item.getType() == 3) {
                holder.statusText.setText(TextUtils.isEmpty(item.getCourseName()) ? item.getTitle() : item.getCourseName());
            }
            // Type 1 shows fileLength against totalLength, and other types show length against
            // totalLength.
            if (item.getType() == 1) {
                holder.sizeText.setText(DownloadSizeUtils.formatSizeProgress(item.getFileLength(), item.getTotalLength()));
            } else {
                holder.sizeText.setText(DownloadSizeUtils.formatSizeProgress(item.getLength(), item.getTotalLength()));
            }
        } else {
            holder.statusInfoLayout.setVisibility(View.VISIBLE);
            holder.totalText.setVisibility(View.VISIBLE);
            // Fewer than 10 children use the round red dot, and 10 or more use the wider
            // background. From 100 children on, the text is capped at "99+". For example, 12
            // children show "12" on the wider shape.
            if (item.getChildren().size() < 10) {
                holder.totalText.setBackgroundResource(R.drawable.shape_point_red);
            } else {
                holder.totalText.setBackgroundResource(R.drawable.shap_downloadnum);
            }
            if (item.getChildren().size() >= 100) {
                holder.totalText.setText("99+");
            } else {
                holder.totalText.setText(item.getChildren().size() + "");
            }
            // The fraction is scaled by 100 and truncated by the int cast, so 0.379 sets the bar
            // to 37.
            holder.progressBar.setProgress((int) (item.getPercent() * 100));
            holder.sizeText.setText(DownloadSizeUtils.formatSizeProgress(item.getLength(), item.getTotalLength()));


            // Both branches give the same result: the title when it is non-empty, otherwise the
            // file name.
            if (item.getType() == 1) {
                if (!TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.getFileName())) {
                    holder.nameText.setText(item.getTitle());
                } else {
                    String name = TextUtils.isEmpty(item.getTitle()) ? item.getFileName() : item.getTitle();
                    holder.nameText.setText(name);
                }

            }
            if (item.getType() == 2) {

                holder.nameText.setText(item.getTitle());
            }
            if (item.getType() == 3) {
                String name = TextUtils.isEmpty(item.getCourseName()) ? item.getTitle() : item.getCourseName();
                holder.nameText.setText(name);
            }

            // States -1 and 4 show waiting, 1 shows preparing, 5 shows paused with red speed text
            // and the stop-style progress drawable, and 2 shows the live speed. State 1 applies no
            // drawable, so the bar keeps its current one. Any other state leaves these views as
            // the holder last showed them.
            switch (item.getState()) {
                case -1:
                case 4:
                    holder.statusText.setText("正在下载");
                    holder.speedText.setText("等待下载...");
                    holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
                    holder.statusIcon.setImageResource(R.mipmap.ic_down_wait);
                    DownloadProgressDrawer downloadProgressDrawer1 =
                            new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down);
                    downloadProgressDrawer1.apply();
                    break;

                case 1:
                    holder.statusText.setText("正在下载");
                    holder.speedText.setText("准备下载...");
                    holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
                    holder.statusIcon.setImageResource(R.mipmap.ic_down_wait);
                    break;
                case 5:
                    holder.statusText.setText("正在下载");
                    holder.speedText.setText("已暂停");
                    holder.speedText.setTextColor(Color.parseColor("#ED0022"));
                    holder.statusIcon.setImageResource(R.mipmap.ic_down_wait);
                    DownloadProgressDrawer downloadProgressDrawer8 =
                            new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down_stop);
                    downloadProgressDrawer8.apply();
                    break;
                case 2:
                    holder.statusText.setText("正在下载");
                    // A ready-made speed text is used when present. Otherwise the raw speed is
                    // formatted and "/s" is appended.
                    String SpeedReal = (item.getSpeedText() == null ? DownloadSizeUtils.formatSize(item.getSpeed()) + "/s" : item.getSpeedText());
                    holder.speedText.setText(SpeedReal);
                    holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
                    DownloadProgressDrawer downloadProgressDrawer2 =
                            new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down);
                    downloadProgressDrawer2.apply();
                    break;
                default:
                    break;
            }
        }

        holder.itemLayout.setOnClickListener(v -> {
            //编辑模式下点击直接处理选择
            if (editMode) {
                // This requires setListener to have been called. A null listener throws here when
                // a row is tapped in edit mode.
                listener.onItemSelect(item);
            } else {

                CastManager.getInstance().setPlaySource("我的下载");


                //非编辑模式下才判断是否是下载完成的
                if (3 == item.getState()) {
                    //下载完成声明一个Map集合，记录一个课程ID，以及这个课程已经点击过的视频
                    downloadCounts = SleafApplication.getInstance().getClickMap();
                    // This writes the course's current child count into the same map that the bind
                    // checks for the "new" badge. The row itself is not rebound here, so the badge
                    // changes on the next bind.
                    downloadCounts.put(item.getCourseId(), item.getChildren().size());
                    // The whole map is serialized with fastjson and stored in preferences under
                    // "IS_CLICK" after each such click.
                    String downloadJson = JSON.toJSONString(downloadCounts);
                    AppConfig.preferences.putString("IS_CLICK", downloadJson);


                    // Type 1 with children opens the list, titled by the status text this bind
                    // already set. Otherwise local playback starts only when NetworkUtils.isConnected() is
                    // false and the item is not locked.
                    if (item.getChildren().size() > 0 && item.getType() == 1) {
                        String title = holder.statusText.getText().toString();
                        MyDownloadMorelActivity.start(context, title, item.getCourseId(), item);
                    } else if (!NetworkUtils.isConnected() && !item.isLocked()) {
                        TestFullScreenActivity.launchLocal(context,
                                item.getFilePath(), item.getTitle());
                    }
                } else {
                    // Any state other than 3 opens the detail screen with the download id, the
                    // state and the item.
                    MyDownloadDetailActivity.launch(context, item.getDownloadId(), item.getState(), item);
                }
            }
        });

        // The position is read at tap time, so it reflects removals above this row. It can be
        // RecyclerView.NO_POSITION while the holder has no bound position. The listener is fetched
        // through getListener at tap time, so a listener set after binding is still used.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(DownloadAdapter.this).onDeleteClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list falls back to the full bind. Any payload only refreshes the
        // progress bar, the speed colour and text, and the size text.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final DownloadItem downloadEntity = items.get(position);
            if (downloadEntity != null) {
                holder.progressBar.setProgress((int) (downloadEntity.getPercent() * 100));
                holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
                holder.speedText.setText(downloadEntity.getSpeedText());
                holder.sizeText.setText(DownloadSizeUtils.formatSizeProgress(downloadEntity.getLength(), downloadEntity.getTotalLength()));
            }
        }

    }

    /**
     * needSwipeLayout and onScreenView both return itemLayout, so the same view slides and serves
     * as the visible content. deleteLayout lies beneath it.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

        public LinearLayout itemLayout;
        public LinearLayout statusLayout;
        public ImageView selectIcon;
        public ImageView photo;
        public TextView imageCountText;
        public ImageView statusIcon;
        public TextView statusText;
        public TextView totalText;
        public TextView nameText;
        public ProgressBar progressBar;
        public TextView speedText;
        public TextView sizeText;
        public LinearLayout deleteLayout;
        public RelativeLayout downLayout;
        public LinearLayout downBgLayout;
        public LinearLayout statusInfoLayout;
        public View headerBg;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.ll_status);
            headerBg = itemView.findViewById(R.id.h_bg);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            photo = (ImageView) itemView.findViewById(R.id.img_photo);
            imageCountText = (TextView) itemView.findViewById(R.id.tv_img);
            statusIcon = (ImageView) itemView.findViewById(R.id.im_status);
            statusText = (TextView) itemView.findViewById(R.id.tv_down_status);
            totalText = (TextView) itemView.findViewById(R.id.tv_total);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            progressBar = (ProgressBar) itemView.findViewById(R.id.seek_percent);
            speedText = (TextView) itemView.findViewById(R.id.tv_speed);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_delete);

            downLayout = (RelativeLayout) itemView.findViewById(R.id.rl_down);

            downBgLayout = (LinearLayout) itemView.findViewById(R.id.lin_downbg);

            statusInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_status_info);
        }


        @Override
        public View needSwipeLayout() {
            return itemLayout;
        }

        @Override
        public View onScreenView() {
            return itemLayout;
        }

        /**
         * This is the measured width, so it is 0 until the delete area has been laid out.
         */
        @Override
        public float getSwipeWidth() {
            return deleteLayout.getWidth();
        }
    }


    /**
     * The id equals the position, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads the listener field at call time. A static method is used because the anonymous click
     * listener calls it with the adapter instance.
     */
    public static DownloadActionListener getListener(DownloadAdapter downloadLeftAdapter) {
        return downloadLeftAdapter.listener;
    }

}
