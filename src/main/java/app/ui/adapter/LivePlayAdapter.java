/*
 * Shows a program schedule in which each entry is styled by whether it has started, comparing its
 * timestamp with serverTimeStamp. onCreateViewHolder inflates a row and looks up all its views.
 * onBindViewHolder then sets text, typeface, colors, play icon and click handler from the bean at
 * that position. Started entries report taps to the listener with their position, and entries not
 * yet started only show a toast. The list passed to the constructor is read directly for counts
 * and binding.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.LivePlayListBean;

import app.util.ToastUtils2;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * @description 播放列表
 */
public class LivePlayAdapter extends BaseRecyclerAdapter<LivePlayAdapter.LivePlayViewHolder> {

    public Context context;
    public List<LivePlayListBean> playList;
    public OnLivePlayClickListener listener;

    public interface OnLivePlayClickListener {
        void onLivePlayClick(LivePlayListBean playListBean, int position);
    }

    public void setListener(OnLivePlayClickListener listener) {
        this.listener = listener;
    }

    public LivePlayAdapter(Context context, List<LivePlayListBean> playList) {
        this.playList = playList;
        this.context = context;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    @Override
    public LivePlayViewHolder getViewHolder(View inflate) {
        return new LivePlayViewHolder(inflate, false);
    }

    @Override
    public LivePlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasFooterAndHeader) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv, parent, false);
        return new LivePlayViewHolder(inflate, true);
    }

    @Override
    public void onBindViewHolder(LivePlayViewHolder holder, int position, boolean isItem) {

        // Only the last entry shows bottomView. Example: with 5 entries, position 4 shows it and
        // positions 0 to 3 hide it.
        if (position == playList.size() - 1) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }

        LivePlayListBean livePlayListBean = playList.get(position);

        holder.timeView.setText(livePlayListBean.startTime);
        holder.titleView.setText(livePlayListBean.title);

        holder.timeView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.titleView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        // An entry counts as started when its timestamp is at or before the server time, so equal
        // values take this branch. Example: timestamp 1000 with serverTimeStamp 1000 gets the red
        // split line and a clickable row.
        if (livePlayListBean.timestamp <= livePlayListBean.serverTimeStamp) {
            holder.splitView.setBackgroundColor(context.getResources().getColor(R.color.red_main));
            // Among started entries, the selected one gets red text, a visible play icon and the
            // gray item background. Unselected started entries get white text, a hidden play icon
            // and a transparent background.
            if (livePlayListBean.isSelect) {
                holder.timeView.setTextColor(context.getResources().getColor(R.color.red_main));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.red_main));
            } else {
                holder.timeView.setTextColor(context.getResources().getColor(R.color.white));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            }
            if (livePlayListBean.isSelect) {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.itemLayout.setBackgroundResource(R.drawable.shape_gray_live_item);
            } else {
                holder.playIcon.setVisibility(View.GONE);
                holder.itemLayout.setBackgroundResource(R.color.transparent);
            }
            holder.itemLayout.setOnClickListener(view -> {
                // position is captured at bind time, so the listener receives the index the row
                // had when it was last bound.
                listener.onLivePlayClick(livePlayListBean, position);
            });
        } else {
            holder.itemLayout.setBackgroundResource(R.color.transparent);
            // INVISIBLE keeps the play icon's space in not-yet-started rows, whereas started but
            // unselected rows use GONE.
            holder.playIcon.setVisibility(View.INVISIBLE);
            holder.timeView.setTextColor(context.getResources().getColor(R.color.gray_main));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_main));
            holder.splitView.setBackgroundColor(context.getResources().getColor(R.color.gray_main));
            holder.itemLayout.setOnClickListener(view -> {
                ToastUtils2.showToast("");
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        return playList.size();
    }

    public class LivePlayViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public LinearLayout itemLayout;
        public View splitView;
        public ImageView playIcon;
        public View bottomView;

        /**
         * Views are looked up only when the flag is true. Holders from getViewHolder(View) pass false and keep
         * every field null.
         */
        public LivePlayViewHolder(View itemView, boolean hasFooterAndHeader) {
            super(itemView);
            if (hasFooterAndHeader) {
                titleView = itemView.findViewById(R.id.tv_name);
                timeView = itemView.findViewById(R.id.tv_time);
                itemLayout = itemView.findViewById(R.id.ll_item);
                splitView = itemView.findViewById(R.id.v_split);
                playIcon = itemView.findViewById(R.id.iv_play);
                bottomView = itemView.findViewById(R.id.v_bottom);
            }
        }
    }
}
