/*
 * Renders download rows in a RecyclerView whose rows can be swiped to reveal a delete area, and
 * forwards row and delete taps to an ActionListener. The full bind picks the label, color, size
 * text and progress drawable from the item's pause flag and status code. The payload bind repaints
 * only progress, speed and size. Callers change the shared list and then call updateItem or
 * removeItem, so the matching notify call redraws just that row. setActionListener is expected
 * before any row is tapped, because the click handlers call the listener directly.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;

import app.common.util.DownloadSizeUtils;
import app.main.core.model.download.DownloadItem;
import app.util.TimeFormatUtil;
import app.util.ImageLoader;
import app.video.download.dialog.DownloadProgressDrawer;

import cn.we.swipe.helper.WeSwipe;
import cn.we.swipe.helper.WeSwipeHelper;
import cn.we.swipe.helper.WeSwipeProxyAdapter;

import java.util.List;

/**
 * Binds download rows from the list passed in by reference, so removeItem also shrinks the
 * caller's list. The delete area width is exposed through getSwipeWidth() for the swipe handling of the
 * WeSwipeHelper.SwipeLayoutTypeCallBack contract.
 */
public class DownloadAdapter2 extends WeSwipeProxyAdapter<DownloadAdapter2.ViewHolder> {
    /**
     * getItemCount and every bind read this list, so a change the caller makes to it shows only
     * after a notify call.
     */
    public List<DownloadItem> items;
    public Context context;
    /**
     * Read at bind time and again when a row is tapped. setEditMode changes only the field, so
     * rows already on screen keep their select icon visibility until they are rebound.
     */
    public boolean editMode = false;
    public ActionListener actionListener;
    public WeSwipe touchHelper;

    public DownloadAdapter2(Context context, List<DownloadItem> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_down_detail, parent, false);
        return new ViewHolder(itemView);
    }

    // 更新指定项
    public void updateItem(List<DownloadItem> items,int position) {
        this.items = items;
        // The non-empty payload lets RecyclerView call the three-argument onBindViewHolder, which
        // updates only progress, speed and size instead of rebinding the whole row.
        notifyItemChanged(position,1);
    }
    // 删除指定位置的item
    public void removeItem(int position) {
        // Out-of-range positions are ignored rather than throwing, including -1 from a holder that
        // is no longer bound.
        if (0 <= position && position < items.size()) {
            // The list shrinks before the notify call so that getItemCount already matches when
            // the removal is animated.
            items.remove(position);
            // 通知适配器更新
            notifyItemRemoved(position);
        }
    }
    public void setEditMode(boolean selected) {
        this.editMode = selected;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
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

    /**
     * The item is read from the position passed to the bind, and the click handlers below
     * capture that same item. Every branch sets every view it touches because holders are
     * recycled.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int location) {
        DownloadItem item=items.get(location);
        // 编辑模式下显示选择图标，并按选中状态切换图标
        if (editMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        // The icon is chosen even when it is hidden, so turning edit mode on needs only a rebind
        // for the right icon to appear.
        if(item.choose){
            holder.selectIcon.setImageResource(R.mipmap.ic_down_select);
        }else {
            holder.selectIcon.setImageResource(R.mipmap.ic_down_unselect);
        }

        holder.timeText.setText(TimeFormatUtil.format(item.getTotalSize()));
        holder.nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        // Falls back to the name when the title is null or empty; the tag text below uses the same
        // rule.
        holder.nameText.setText(TextUtils.isEmpty(item.getTitle())?item.getName():item.getTitle());
        // Scaled by 100 and truncated, so a progress of 0.456 sets 45.
        holder.progressBar.setProgress((int) (item.getProgress() * 100));
        // The pause flag is checked before the status code, so a paused item gets the paused look
        // whatever its status.
        if (item.pause) {
            holder.speedText.setText("已暂停");
            holder.speedText.setTextColor(Color.parseColor("#ED0022"));
            holder.sizeText.setText(DownloadSizeUtils.formatSize(item.getTotalSize(),item.getUnit()));
            new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down_stop).draw();
        } else if (5 == item.getStatus()) {
            holder.speedText.setText("已暂停");
            holder.speedText.setTextColor(Color.parseColor("#ED0022"));
            holder.sizeText.setText(DownloadSizeUtils.formatSize(item.getTotalSize(),item.getUnit()));
            new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down_stop).draw();
        } else if (2 == item.getStatus()) {
            // Uses the item's own speed text when it has one, otherwise formats getSpeed() and
            // appends "/s".
            holder.speedText.setText(item.getSpeedText()==null?(DownloadSizeUtils.formatSpeed(item.getSpeed())+"/s"):item.getSpeedText());
            holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
            // Downloaded size is total times progress, truncated to long. For example, a total of
            // 200 and a progress of 0.25 give 50, shown as formatSize(50) + "/" + formatSize(200).
            holder.sizeText.setText(DownloadSizeUtils.formatSize((long)(item.getTotalSize()*item.getProgress()),item.getUnit())+"/"+DownloadSizeUtils.formatSize(item.getTotalSize(),item.getUnit()));
            new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down).draw();
        }  else if (1 == item.getStatus()) {
            holder.speedText.setText("准备下载");
            holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
            holder.sizeText.setText(DownloadSizeUtils.formatSize((long)(item.getTotalSize()*item.getProgress()),item.getUnit())+"/"+DownloadSizeUtils.formatSize(item.getTotalSize(),item.getUnit()));
            new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down).draw();
        }else {
            holder.speedText.setText("等待缓存...");
            holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
            holder.sizeText.setText(DownloadSizeUtils.formatSize(item.getTotalSize(),item.getUnit()));
            new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down).draw();
        }
        holder.tagText.setText(TextUtils.isEmpty(item.getTitle())?item.getName():item.getTitle());
        ImageLoader.loadFramedImageAndHide(context,holder.photo,item.getImageUrl(),holder.tagText,holder.headerBg);

        // Resume and pause receive the location captured at this bind, while the delete handler
        // below reads the position when the tap happens.
        holder.itemLayout.setOnClickListener(view -> {
            if(editMode){

                actionListener.onItemSelect(item);
            }else {
                // Items that look paused (pause flag or status 5) resume on tap, and all others
                // pause.
                if(item.pause|| 5 == item.getStatus()){
                    actionListener.onItemResume(location,item);
                }else{
                    actionListener.onItemPause(location,item);
                }
            }
        });

        holder.deleteLayout.setOnClickListener(view -> {
            // getAdapterPosition is read at tap time, so it reflects removals made since the bind.
            // It can be -1 for a holder that is no longer bound, which removeItem ignores.
            actionListener.onItemDelete(holder.getAdapterPosition(), item);

        });
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {//局部刷新
        // An empty payload list means a full rebind was requested, so the call goes to the
        // two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload path always applies the downloading look (speed text, gray color,
            // running drawable) without reading the pause flag or the status.
            DownloadItem item=items.get(position);
            if (item != null) {
                holder.progressBar.setProgress((int) (item.getProgress() * 100));
                holder.speedText.setText(item.getSpeedText()==null?(DownloadSizeUtils.formatSpeed(item.getSpeed())+"/s"):item.getSpeedText());
                holder.speedText.setTextColor(Color.parseColor("#8C8C8C"));
                holder.sizeText.setText(DownloadSizeUtils.formatSize((long)(item.getTotalSize()*item.getProgress()),item.getUnit())+"/"+DownloadSizeUtils.formatSize(item.getTotalSize(),item.getUnit()));
                new DownloadProgressDrawer(context, holder.progressBar, R.drawable.bg_progress_down).draw();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows above it are removed.
        return position;
    }

    /**
     * Looks up the row's views once per inflated row. The swipe callbacks return the item layout
     * as the view that slides, and the delete layout's width as the slide distance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        public ImageView photo;
        public TextView nameText;
        public LinearLayout deleteLayout;
        public LinearLayout itemLayout;
        public LinearLayout statusLayout;
        public ImageView selectIcon;
        public ImageView statusIcon;
        public ProgressBar progressBar;
        public TextView speedText;
        public TextView sizeText;
        public TextView tagText;
        public TextView timeText;
        public View headerBg;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            statusLayout = itemView.findViewById(R.id.ll_status);
            headerBg = itemView.findViewById(R.id.h_bg);
            selectIcon = itemView.findViewById(R.id.iv_select);
            photo = itemView.findViewById(R.id.img_photo);
            tagText = itemView.findViewById(R.id.tv_img);
            statusIcon = itemView.findViewById(R.id.im_status);
            timeText = itemView.findViewById(R.id.tv_time);
            nameText = itemView.findViewById(R.id.tv_name);
            progressBar = itemView.findViewById(R.id.seek_percent);
            speedText = itemView.findViewById(R.id.tv_speed);
            sizeText = itemView.findViewById(R.id.tv_size);
            deleteLayout = itemView.findViewById(R.id.ll_delete);
        }

        @Override
        public View needSwipeLayout() {
            return itemLayout;
        }

        @Override
        public View onScreenView() {
            return itemLayout;
        }

        @Override
        public float getSwipeWidth() {
            // Returns 0 until the delete layout has been measured.
            return deleteLayout.getWidth();
        }
    }

    /**
     * Resume and pause get the bind-time position; delete gets the adapter position at tap time.
     */
    public interface ActionListener {
        void onItemResume(int location, DownloadItem item); // 恢复下载

        void onItemPause(int location, DownloadItem item); // 暂停下载

        void onItemDelete(int adapterPosition, DownloadItem item); // 删除下载项

        void onItemSelect(DownloadItem item); // 选择下载项
    }
}
