/*
 * Shows a live schedule list built on the refresh-view library's BaseRecyclerAdapter. Each
 * LivePlayListBean row shows its start time and title. A row is greyed and answers taps with a
 * toast when its timestamp is later than serverTimeStamp; otherwise it is clickable and
 * highlighted when isSelect is set. items is read directly for the count and for binding, so the
 * caller has to notify the adapter after changing it. Clicks on past rows go to the listener from
 * setListener.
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

public class LivePlayListAdapter extends BaseRecyclerAdapter<LivePlayListAdapter.LivePlayViewHolder> {
    public List<LivePlayListBean> items;
    public LivePlayClickListener listener;
    public Context context;

    public LivePlayListAdapter(Context context, List<LivePlayListBean> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Holders made here are built with isItem false and have no child views. They must never reach
     * onBindViewHolder, which reads those views.
     */
    @Override
    public LivePlayViewHolder getViewHolder(View itemView) {
        return new LivePlayViewHolder(itemView, false);
    }

    @Override
    public void onBindViewHolder(LivePlayViewHolder holder, int position, boolean isItem) {
        // Only the last row shows the bottom spacer; each other row hides it, because holders can
        // be rebound.
        if (position == items.size() - 1){
            holder.bottomView.setVisibility(View.VISIBLE);
        }else {
            holder.bottomView.setVisibility(View.GONE);
        }
        LivePlayListBean item = items.get(position);
        holder.timeView.setText(item.startTime);
        holder.nameView.setText(item.title);

        holder.timeView.setTypeface( SleafApplication.getInstance().getTypefaceRegular());
        // A row counts as future only when timestamp is strictly greater, so equal stamps take the
        // past branch.
        if (item.timestamp > item.serverTimeStamp)
        {//表明未来
            holder.itemLayout.setBackgroundResource(R.color.transparent);
            holder.playIcon.setVisibility(View.INVISIBLE);
            holder.timeView.setTextColor(context.getResources().getColor(R.color.c92979C));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.c92979C));
            holder.splitView.setBackgroundColor(context.getResources().getColor(R.color.c92979C));
            holder.itemLayout.setOnClickListener(v -> ToastUtils2.showToast(""));
        }else {//表明已经过去时间

            // Every past row gets the highlight-coloured divider, selected or not.
            holder.splitView.setBackgroundColor(context.getResources().getColor(R.color.eduselect));

            if (item.isSelect){

                holder.timeView.setTextColor(context.getResources().getColor(R.color.eduselect));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.eduselect));
                holder.nameView.setTypeface( SleafApplication.getInstance().getTypefaceLight());
            }else {
                holder.timeView.setTextColor(context.getResources().getColor(R.color.c606060));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.c606060));
                holder.nameView.setTypeface( SleafApplication.getInstance().getTypefaceRegular());
            }
            if (item.isSelect) {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.itemLayout.setBackgroundResource(R.drawable.shape_gradient_linear_live);
            }else {
                holder.playIcon.setVisibility(View.GONE);
                holder.itemLayout.setBackgroundResource(R.color.transparent);
            }

            // position is captured at bind time, so the listener gets the position this holder was
            // last bound at.
            holder.itemLayout.setOnClickListener(v -> {
                listener.onItemClick(item, position);
            });
        }
    }

    @Override
    public LivePlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edu_live, parent, false);
        return new LivePlayViewHolder(itemView, true);
    }

    /**
     * Each position has its own view type, so the pool reuses a holder only at the position it was
     * created for.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }



    public void setListener(LivePlayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Counts only the data rows, taken straight from items.
     */
    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    public class LivePlayViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, timeView;
        public LinearLayout itemLayout;
        public View splitView,bottomView;
        public ImageView playIcon;

        /**
         * With isItem false, every view field stays null.
         */
        public LivePlayViewHolder( View itemView, boolean isItem) {
            super(itemView);
            if (!isItem) {
                return;
            }
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            itemLayout = itemView.findViewById(R.id.ll_item);
            splitView = itemView.findViewById(R.id.v_split);
            playIcon = itemView.findViewById(R.id.iv_play);
            bottomView = itemView.findViewById(R.id.v_bottom);
        }
    }

    public interface LivePlayClickListener {
        void onItemClick(LivePlayListBean item, int position);
    }
}
