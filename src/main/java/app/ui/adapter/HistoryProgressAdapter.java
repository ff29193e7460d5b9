/*
 * Binds watch-history records to mine_history_item rows that show how far each was watched, both
 * as text and as a progress bar, and opens the matching screen when a row is tapped.
 * onCreateViewHolder inflates the row and a holder that finds its views. onBindViewHolder reads
 * the record at that position, parses its percent string into the bar, and attaches a click
 * handler. That handler reports an event and then routes by mediaType and entryType.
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
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;

import app.util.AppConfig;
import app.util.CastManager;
import app.util.ImageLoader;

import com.bumptech.glide.Glide;

import java.util.List;

public class HistoryProgressAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<HistoryProgressAdapter.ViewHolder> {
    public Context context;
    public List<HistoryEduVO> histories;
    public OnHistoryClickListener listener;
    public boolean editMode = false;

    public HistoryProgressAdapter(Context context, List<HistoryEduVO> history) {
        this.histories = history;
        this.context = context;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder vh, int position, boolean isLast) {
        // Title colour follows the AppConfig.isTypeOne switch: white in that mode and search_c
        // otherwise.
        if (AppConfig.isTypeOne()) {
            vh.title.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            vh.title.setTextColor(context.getResources().getColor(R.color.search_c));
        }
        final HistoryEduVO vo = histories.get(position);
        vh.title.setText(vo.titleName);
        // recordText is the label over the cover and receives the title, while percentText
        // (tv_record) carries the progress wording.
        vh.recordText.setText(vo.titleName);

        // An empty or null percent hides the bar and clears the text, so a recycled row never
        // keeps an old value.
        if (!TextUtils.isEmpty(vo.percent)) {
            // Any percent string containing 100, such as "100%", shows the finished label instead
            // of the watched-to prefix.
            if (vo.percent.contains("100")) {
                vh.percentText.setText("已看完");
            } else {
                vh.percentText.setText("观看至" + vo.percent);
            }
            // The bar is made visible first and is hidden again only if parsing fails.
            try {
                vh.progressBar.setVisibility(View.VISIBLE);
                // Drops the last character and parses the rest, so "45%" becomes 45 and the bar
                // shows 45. A value like "abc" throws NumberFormatException, which is caught
                // below, and a one-character string leaves an empty substring that also fails to
                // parse.
                int percent = Integer.parseInt(vo.percent.substring(0, vo.percent.length() - 1));
                vh.progressBar.setProgress(percent);
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the text set above stays, but the bar is hidden.
                vh.progressBar.setVisibility(View.GONE);
            }
        } else {
            vh.progressBar.setVisibility(View.GONE);
            vh.percentText.setText("");
        }
        vh.title.setTypeface(SleafApplication.getInstance().getTypeface());
        vh.percentText.setTypeface(SleafApplication.getInstance().getTypeface());

        // titleCover is preferred and cover is the fallback URL; the label and background views
        // are passed along with the image view.
        ImageLoader.loadTransversalImageAndHide(context, vh.cover,
                TextUtils.isEmpty(vo.titleCover) ? vo.cover : vo.titleCover, vh.recordText, vh.headerBackground);
        // A tap here always navigates. CONTENT media goes to third-party details; otherwise
        // entryType 1, 2 or 3 chooses the screen, and other values open nothing after the event
        // report.
        vh.itemLayout.setOnClickListener(v -> {
            CastManager.getInstance().reportEvent("播放历史");
            if ("CONTENT".equals(vo.mediaType)) {
                ThirdPartyClassDetailsActivity.launch(context, vo.contentId, vo.titleId, false);
            } else {
                if (vo.entryType == 1) {
                    CourseUnitActivity.launch(context, vo.subjectId, vo.titleId, vo.lesson, vo.lesson);
                } else if (vo.entryType == 2) {
                    EduFullScreenActivity.launchSingleVideo(context, vo.titleId, vo.subjectId, String.valueOf(vo.entryType), vo.schoolId);
                } else if (vo.entryType == 3) {
                    MxmsdetailsActivity.launchWithTitleId(context, vo.schoolId, vo.schoolName, vo.titleId);
                }
            }


        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isLoadMore) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mine_history_item, parent, false);
        return new ViewHolder(itemView, true);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // cover is null in holders from getViewHolder, hence the check.
        if (holder.cover != null) Glide.with(context).clear(holder.cover);
    }

    @Override
    public int getAdapterItemCount() {
        return histories.size();
    }


    @Override
    public int getAdapterItemViewType(int position) {
        return position;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView cover;
        public TextView percentText;
        public TextView recordText;
        public LinearLayout itemLayout;
        public View headerBackground;
        public ProgressBar progressBar;

        public ViewHolder(View itemView, boolean isLoadMore) {
            super(itemView);
            // Views are looked up only when isLoadMore is true. Holders from getViewHolder keep every field
            // null and cannot be bound.
            if (isLoadMore) {
                // percentText and recordText are bound to tv_record and tv_img respectively, so
                // the names do not match the ids.
                title = (TextView) itemView.findViewById(R.id.tv_name);
                cover = (ImageView) itemView.findViewById(R.id.img_photo);
                percentText = (TextView) itemView.findViewById(R.id.tv_record);
                recordText = (TextView) itemView.findViewById(R.id.tv_img);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
                headerBackground = itemView.findViewById(R.id.h_bg);
                progressBar = (ProgressBar) itemView.findViewById(R.id.seek_percent);
            }


        }
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(HistoryEduVO vo);
    }

    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }
}
