/*
 * Lists HistoryVO entries in the item_history layout with a title, a watched-percent line, a cover
 * and a selection mark. Row 0 carries a section header whose text follows the today flag. The
 * editable flag decides whether the selection mark shows and whether a row tap reaches the
 * OnHistoryClickListener. onViewRecycled clears any Glide request on a recycled cover, so a reused
 * row does not receive a late image.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.HistoryVO;

import app.util.AppConfig;
import app.util.ImageLoader;

import com.bumptech.glide.Glide;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class HistoryAdapter extends BaseRecyclerAdapter<HistoryAdapter.HistoryViewHolder> {

    public List<HistoryVO> histories;
    public boolean editable = false;
    public Context context;

    /**
     * Picks the label of the header on row 0: 今天 (today) when true, 更早 (earlier) when false.
     */
    public boolean today;

    public OnHistoryClickListener listener;

    public HistoryAdapter(Context context, List<HistoryVO> data, boolean today) {
        this.histories = data;
        this.context = context;
        this.today = today;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position, boolean isItem) {

        // Only the first row carries the header, so the label appears once at the top of the list.
        // Every other row sets it to GONE explicitly instead of relying on the layout default.
        if (position == 0) {
            holder.header.setVisibility(View.VISIBLE);
            if (today) {
                holder.header.setText("今天");
            } else {
                holder.header.setText("更早");
            }
        } else {
            holder.header.setVisibility(View.GONE);
        }

        // Title and header colors come from AppConfig.isTypeOne(): white when it is true, search_c
        // otherwise.
        if(AppConfig.isTypeOne()){
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.header.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.title.setTextColor(context.getResources().getColor(R.color.search_c));
            holder.header.setTextColor(context.getResources().getColor(R.color.search_c));
        }

        if (editable) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        // The tip is hidden on every row. isSelect then picks the green select icon or the
        // unselect icon, which is visible only in edit mode.
        HistoryVO history = histories.get(position);
        holder.tip.setVisibility(View.GONE);
        if (history.isSelect) {
            holder.check.setImageResource(R.mipmap.icon_green_select);
        } else {
            holder.check.setImageResource(R.mipmap.login_unselect);
        }
        holder.title.setText(history.titleName);
        holder.imageText.setText(history.titleName);
        // The percent string is appended as it stands, so a value of 30% would show as 已观看30%
        // (watched 30%).
        holder.record.setText("已观看" + history.percent);

        holder.title.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.record.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        ImageLoader.loadFramedImageAndHide(context, holder.cover, history.cover, holder.imageText, holder.background);

        // In edit mode a tap hands the bound HistoryVO to the listener set by setListener.
        holder.item.setOnClickListener(v -> {
            if (editable) {
                listener.onHistoryClick(history);
            } else if (!TextUtils.isEmpty(history.titleAppId)) {
            }else {
                String classId = history.titleId;
            }
        });
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // A distinct view type per position means RecyclerView reuses a holder only at the
        // position it was built for.
        return position;
    }

    @Override
    public HistoryViewHolder getViewHolder(View root) {
        // Holders built here have all fields null. Only holders from onCreateViewHolder are bound by onBindViewHolder.
        return new HistoryViewHolder(root, false);
    }

    @Override
    public int getAdapterItemCount() {
        return histories.size();
    }

    @Override
    public void onViewRecycled(@NonNull HistoryViewHolder holder) {
        super.onViewRecycled(holder);
        // Holders from getViewHolder have a null cover and are skipped.
        if (holder.cover != null) {
            Glide.with(context).clear(holder.cover);
        }
    }

    /**
     * Stores the mode without notifying the adapter, so rows already on screen keep their check
     * visibility until they are bound again.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(HistoryVO history);
    }

    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fields stay null unless isItem is true, which is how onCreateViewHolder builds it.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout item;
        public TextView header;
        public TextView tip;
        public ImageView check;
        public TextView title;
        public ImageView cover;
        public TextView imageText;
        public View background;
        public TextView record;

        public HistoryViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                title = itemView.findViewById(R.id.tv_name);
                cover = itemView.findViewById(R.id.img_photo);
                check = itemView.findViewById(R.id.iv_select);
                record = itemView.findViewById(R.id.tv_record);
                imageText = itemView.findViewById(R.id.tv_img);
                background = itemView.findViewById(R.id.h_bg);
                header = itemView.findViewById(R.id.tv_title);
                item = itemView.findViewById(R.id.ll_item);
                tip = itemView.findViewById(R.id.tv_tip);
            }

        }
    }

}
