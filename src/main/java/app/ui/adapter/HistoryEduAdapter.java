/*
 * Lists HistoryEduVO entries in the mine_history_item layout with a title, a cover and a progress
 * line built from the percent string. A tap stores 播放历史 (play history) as the play source in
 * CastManager, then opens ThirdPartyClassDetailsActivity with the entry's contentId and titleId.
 * Holders built by getViewHolder skip the view lookups. onViewRecycled clears pending Glide loads
 * on the covers of reused rows.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.eduBean.HistoryEduVO;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;

import app.util.AppConfig;
import app.util.CastManager;
import app.util.ImageLoader;

import com.bumptech.glide.Glide;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class HistoryEduAdapter extends BaseRecyclerAdapter<HistoryEduAdapter.HistoryEduViewHolder> {

    public List<HistoryEduVO> histories;
    public boolean editable = false;
    public Context context;

    public OnEduHistoryClickListener listener;

    public HistoryEduAdapter(Context context, List<HistoryEduVO> data) {
        this.histories = data;
        this.context = context;
    }

    @Override
    public HistoryEduViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_history_item, parent, false);
        return new HistoryEduViewHolder(view, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HistoryEduViewHolder holder, int position, boolean isItem) {


        // Only the title color depends on AppConfig.isTypeOne(): white when true, search_c
        // otherwise.
        if(AppConfig.isTypeOne()){
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.title.setTextColor(context.getResources().getColor(R.color.search_c));
        }


        HistoryEduVO history = histories.get(position);
        holder.title.setText(history.titleName);
        holder.imageText.setText(history.titleName);

        // Text and progress come from percent. For example, 45% shows 观看至45% (watched to 45%) with
        // progress 45, while any value containing 100, such as 100%, shows 已看完 (finished).
        if(!TextUtils.isEmpty(history.percent)){
            if(history.percent.contains("100")){
                holder.percentText.setText("已看完");
            }else {
                holder.percentText.setText("观看至" + history.percent);
            }

            // The bar is made visible before parsing, so a row whose earlier bind hid it shows it
            // again. If parsing fails, the catch hides the bar while the text set above stays; a
            // one-character value fails this way because it leaves an empty string.
            try{
                holder.progressBar.setVisibility(View.VISIBLE);
                // drop the trailing unit character before parsing
                int progress = Integer.parseInt(history.percent.substring(0, history.percent.length()-1));
                holder.progressBar.setProgress(progress);
            }catch (Exception e){
                e.printStackTrace();
                holder.progressBar.setVisibility(View.GONE);
            }
        }else {
            // A null or empty percent clears the text and hides the bar, so nothing from a
            // previous bind remains.
            holder.progressBar.setVisibility(View.GONE);
            holder.percentText.setText("");
        }

        holder.title.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.percentText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        // Prefers titleCover and falls back to cover when titleCover is null or empty.
        ImageLoader.loadTransversalImageAndHide(context, holder.cover, TextUtils.isEmpty(history.titleCover)? history.cover : history.titleCover, holder.imageText, holder.background );

        holder.item.setOnClickListener(v -> {
            // Set before the launch call, so the source is already stored when the detail screen
            // starts.
            CastManager.getInstance().setPlaySource("播放历史");
            ThirdPartyClassDetailsActivity.launch(context, history.contentId, history.titleId, false);
        });
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position reports its own view type, so a holder is only reused at the position it
        // was created for.
        return position;
    }

    @Override
    public HistoryEduViewHolder getViewHolder(View root) {
        return new HistoryEduViewHolder(root, false);
    }

    @Override
    public int getAdapterItemCount() {
        return histories.size();
    }

    @Override
    public void onViewRecycled(@NonNull HistoryEduViewHolder holder) {
        super.onViewRecycled(holder);
        // Holders from getViewHolder have a null cover and are skipped.
        if (holder.cover != null) {
            Glide.with(context).clear(holder.cover);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface OnEduHistoryClickListener {
        void onHistoryClick(HistoryEduVO history);
    }

    public void setListener(OnEduHistoryClickListener listener) {
        this.listener = listener;
    }

    public class HistoryEduViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout item;
        public TextView title;
        public ImageView cover;
        public TextView imageText;
        public View background;
        public TextView percentText;
        public ProgressBar progressBar;

        /**
         * Views are looked up only when isItem is true, as onCreateViewHolder passes; otherwise
         * every field stays null.
         */
        public HistoryEduViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                title = itemView.findViewById(R.id.tv_name);
                cover = itemView.findViewById(R.id.img_photo);
                percentText = itemView.findViewById(R.id.tv_record);
                imageText = itemView.findViewById(R.id.tv_img);
                item = itemView.findViewById(R.id.ll_item);
                background = itemView.findViewById(R.id.h_bg);
                progressBar = itemView.findViewById(R.id.seek_percent);
            }

        }
    }

}
