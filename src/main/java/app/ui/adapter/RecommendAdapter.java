/*
 * Lists a schedule of play entries, each with a time, title and thumbnail, and connector lines
 * above and below the rows. It highlights every entry whose time window contains a timestamp the
 * caller supplies. setCurrentTime stores that timestamp and onBindViewHolder compares each entry's
 * start and end against it, so the time must be set and the list refreshed before the highlight is
 * correct. Only holders made by onCreateViewHolder look up their views; those from getViewHolder
 * keep every view field null. Taps pass the bound bean to a RecommendClickListener, which has to
 * be set before rows can be tapped.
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
import cn.soldemex.edu.model.databean.RecommendVO;

import app.util.ImageLoader;

import java.util.List;

public class RecommendAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<RecommendAdapter.RecommendHolder> {

    public Context context;

    public List<RecommendVO.PlayListBean> playList;

    public RecommendClickListener listener;

    /**
     * Defaults to 0 until setCurrentTime runs. It has to use the same unit as the beans'
     * startTimestamp and endTimestamp.
     */
    public long currentTimestamp;

    public RecommendAdapter(Context context, List<RecommendVO.PlayListBean> playList) {
        this.playList = playList;
        this.context = context;
    }

    @Override
    public RecommendHolder getViewHolder(View convertView) {
        // Passing false skips all view lookups in the holder constructor.
        return new RecommendHolder(convertView, false);
    }

    @Override
    public void onBindViewHolder(RecommendHolder holder, final int position, boolean isItem) {
        // Only the first row shows the start line.
        if (position == 0) {
            holder.startLine.setVisibility(View.VISIBLE);
        } else {
            holder.startLine.setVisibility(View.GONE);
        }
        final RecommendVO.PlayListBean data = playList.get(position);
        holder.timeView.setText(data.startTime);
        holder.titleView.setText(data.title);
        // Both bounds are inclusive. With start 100 and end 200, a current time of 200 highlights
        // the row but 201 does not. If windows overlap, several rows can be highlighted at once.
        if (data.startTimestamp <= currentTimestamp && data.endTimestamp >= currentTimestamp) {
            holder.timeView.setTypeface(SleafApplication.getInstance().getTypefaceBold());
            holder.titleView.setTypeface(SleafApplication.getInstance().getTypefaceBold());
            holder.timeView.setTextColor(context.getResources().getColor(R.color.red_main));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.red_main));
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            holder.titleView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
            holder.timeView.setTextColor(context.getResources().getColor(R.color.gray_main));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_main));
            // INVISIBLE rather than GONE keeps the icon's space, so playing and non-playing rows
            // keep the same layout.
            holder.playIcon.setVisibility(View.INVISIBLE);
        }
        // In a single-entry list, position 0 takes this branch, so its bottom line stays visible
        // even though it is also the last row.
        if (position == 0) {// 第一项
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            if (position == playList.size() - 1) {// 最后一项
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.INVISIBLE);
            } else {// 中间项
                holder.topLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
        ImageLoader.loadImageWithDefault(context, holder.photo, data.thumbImage);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind time is the one reported, so the listener receives
                // exactly the entry this row was showing.
                listener.onRecommendClick(data);
            }
        });
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_v, parent, false);
        return new RecommendHolder(convertView, true);
    }

    @Override
    public int getAdapterItemCount() {
        return playList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returning the position gives every row a distinct view type.
        return position;
    }

    public class RecommendHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public View startLine;
        public View topLine;
        public View bottomLine;
        public TextView titleView;
        public TextView timeView;
        public ImageView photo;
        public ImageView playIcon;

        /**
         * When isItem is false, every view field stays null.
         */
        public RecommendHolder(View convertView, boolean isItem) {
            super(convertView);
            if (isItem) {
                titleView = convertView.findViewById(R.id.tv_name);
                timeView = convertView.findViewById(R.id.tv_time);
                topLine = convertView.findViewById(R.id.v_top);
                bottomLine = convertView.findViewById(R.id.v_bottom);
                photo = convertView.findViewById(R.id.img_photo);
                playIcon = convertView.findViewById(R.id.iv_play);
                itemLayout = convertView.findViewById(R.id.ll_item);
                startLine = convertView.findViewById(R.id.v_start);
            }
        }
    }

    public interface RecommendClickListener {

        /**
         * 推荐内容点击
         */
        void onRecommendClick(RecommendVO.PlayListBean itemBean);
    }

    public void setListener(RecommendClickListener listener) {
        this.listener = listener;
    }

    public void setCurrentTime(long timestamp) {
        // The value is only stored. Rows already on screen keep their old highlight until they are
        // bound again, for example after notifyDataSetChanged.
        this.currentTimestamp = timestamp;
    }

}
