/*
 * Adapts a list of search results for a refresh-library RecyclerView adapter that shows
 * item_song_mcu rows. onCreateViewHolder builds holders with isContentView true, so their views
 * are looked up. getViewHolder builds them with false, so every view field stays null, and
 * onBindViewHolder relies on holders from onCreateViewHolder. getAdapterItemViewType returns the
 * position, so each row is its own view type. Row taps call the listener directly, so setListener
 * should be called before rows can be tapped.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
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
import cn.soldemex.edu.model.databean.SearchWordVO;

import app.util.ImageLoader;
import app.util.TimeFormatUtil;

import java.util.List;

public class SearchWordAdapter2 extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<SearchWordAdapter2.SearchWordViewHolder> {
    public List<SearchWordVO> items;
    public Context context;
    public OnSearchWordClickListener listener;

    /**
     * The list is stored, not copied, so later changes to it become visible after a notify call.
     */
    public SearchWordAdapter2(Context context, List<SearchWordVO> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public SearchWordViewHolder getViewHolder(View view) {
        return new SearchWordViewHolder(view, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SearchWordViewHolder holder, int position, boolean payload) {
        // Items are read at bind time by position, so the list must hold at least
        // getAdapterItemCount() entries whenever a bind happens.
        SearchWordVO item = items.get(position);

        // imgText and countText both receive the title. nameText gets only a typeface and keeps
        // whatever text the layout gives it.
        holder.imgText.setText(item.title);
        holder.countText.setText(item.title);

        // The raw duration goes through TimeFormatUtil.formatDuration before it is shown.
        holder.timeText.setText(TimeFormatUtil.formatDuration(item.duration));
        holder.countText.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        holder.nameText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.timeText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        ImageLoader.loadFramedImageAndHide(context, holder.photo, item.cover,holder.imgText,holder.background);
        // The bound item is captured per bind, while listener is read from the field when the tap
        // happens.
        holder.itemLayout.setOnClickListener(v -> {
            listener.onItemClick(item);
        });
    }

    @Override
    public SearchWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean payload) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_mcu, parent, false);
        return new SearchWordViewHolder(view, true);
    }

    public class SearchWordViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ImageView photo;
        public TextView countText;
        public TextView nameText;
        public TextView timeText;
        public TextView imgText;
        public View background;
        /**
         * When isContentView is false every lookup is skipped and all view fields stay null.
         */
        public SearchWordViewHolder(View itemView, boolean isContentView) {
            super(itemView);
            if (isContentView){
                itemLayout = itemView.findViewById(R.id.ll_item);
                photo = itemView.findViewById(R.id.img_photo);
                countText = itemView.findViewById(R.id.tv_count);
                nameText = itemView.findViewById(R.id.tv_name);
                timeText = itemView.findViewById(R.id.tv_time);
                imgText = itemView.findViewById(R.id.tv_img);
                background= itemView.findViewById(R.id.h_bg);
            }

        }
    }

    @Override
    public int getAdapterItemCount() {
        // The count comes straight from items, so items must not be null.
        return items.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returning the position gives each row a distinct view type, so holders are not shared
        // across positions.
        return position;
    }

    public interface OnSearchWordClickListener {
        void onItemClick(SearchWordVO item);
    }

    public void setListener(OnSearchWordClickListener listener) {
        this.listener = listener;
    }
}
