/*
 * Binds a list of HistoryEduVO records into RecyclerView rows built from item_collect. Each row
 * gets text colours from AppConfig.isTypeOne, a selection icon that is visible only in edit mode,
 * a watched-percentage label and a cover image. Tapping a row does one of two things: while
 * editMode is true it passes the record to the registered OnCollectRemoveListener, otherwise it
 * sets the play source and opens ThirdPartyClassDetailsActivity. The list is kept by reference, so
 * callers that change it must notify the adapter. Glide requests are cleared when a holder is
 * recycled.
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
import cn.soldemex.edu.model.eduBean.HistoryEduVO;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;

import app.util.AppConfig;
import app.util.CastManager;
import app.util.ImageLoader;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class CollectAdapter extends BaseRecyclerAdapter<CollectAdapter.CollectViewHolder> {

    private Context context;
    private List<HistoryEduVO> items;
    private OnCollectRemoveListener removeListener;
    private boolean selectable;

    public CollectAdapter(Context context, List<HistoryEduVO> list, boolean selectable) {
        this.items = list;
        this.context = context;
        this.selectable = selectable;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect, parent, false);
        // Passing true makes the holder look up its child views; rows bound in onBindViewHolder
        // need those fields.
        return new CollectViewHolder(view, true);
    }

    /**
     * Read both at bind time and again inside the click lambda, so a tap after setEditMode follows
     * the new mode even before the row is rebound.
     */
    public boolean editMode = false;

    @Override
    public CollectViewHolder getViewHolder(View itemView) {
        // Holders made here pass false, so every view field stays null; onViewRecycled tolerates
        // this through its coverView null check.
        return new CollectViewHolder(itemView, false);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(CollectViewHolder holder, int realPos, boolean isItem) {
        if (AppConfig.isTypeOne()) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.search_c));
        }

        if (editMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        HistoryEduVO vo = items.get(realPos);

        if (vo.isSelect) {
            holder.selectIcon.setImageResource(R.mipmap.icon_green_select);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.icon_course_unselsect);
        }

        holder.titleText.setText(vo.titleName);
        holder.tagText.setText(vo.titleName);
        // An empty or null percent shows "0%"; any other value is appended unchanged, so "35%"
        // displays as 已观看35%.
        holder.recordText.setText("已观看" + (TextUtils.isEmpty(vo.percent) ? "0%" : vo.percent));
        holder.titleText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.recordText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        // Prefers titleCover and falls back to cover when titleCover is null or empty; tagText and
        // bgView are passed in with the image view.
        ImageLoader.loadTransversalImageAndHide(context, holder.coverView,
                TextUtils.isEmpty(vo.titleCover) ? vo.cover : vo.titleCover, holder.tagText,
                holder.bgView);

        holder.itemLayout.setOnClickListener(v -> {
            if (editMode) {
                // removeListener is called without a null check, so setOnCollectRemoveListener
                // must run before rows can be tapped in edit mode.
                removeListener.onCollectRemove(vo);
            } else {
                CastManager.getInstance().setPlaySource("我的收藏");
                ThirdPartyClassDetailsActivity.launch(context, vo.contentId, vo.titleId,
                        false);
            }
        });
    }


    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position gets its own view type; onCreateViewHolder ignores viewType and always
        // inflates item_collect.
        return position;
    }


    public void setEditMode(boolean isEdit) {
        // Only flips the flag; visible rows change their select icon only after the caller rebinds
        // them, e.g. through notifyDataSetChanged.
        this.editMode = isEdit;
    }


    @Override
    public void onViewRecycled(@NonNull CollectViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.coverView != null) {
            // Cancels any pending load for this view, so a reused holder does not receive the
            // previous row's image.
            Glide.with(context).clear(holder.coverView);
        }
    }


    public void setOnCollectRemoveListener(OnCollectRemoveListener listener) {
        this.removeListener = listener;
    }

    public class CollectViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public ImageView coverView, selectIcon;
        public TextView recordText, titleText, tagText;
        public View bgView;

        public CollectViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // When isItem is false, no lookups run and all fields remain null.
            if (isItem) {
                titleText = itemView.findViewById(R.id.tv_name);
                coverView = itemView.findViewById(R.id.img_photo);
                selectIcon = itemView.findViewById(R.id.iv_select);
                recordText = itemView.findViewById(R.id.tv_record);
                tagText = itemView.findViewById(R.id.tv_img);
                bgView = itemView.findViewById(R.id.h_bg);
                itemLayout = itemView.findViewById(R.id.ll_item);
            }
        }
    }


    public interface OnCollectRemoveListener {
        public void onCollectRemove(HistoryEduVO vo);
    }


}
