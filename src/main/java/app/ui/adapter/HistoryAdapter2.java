/*
 * Binds a list of HistoryEduVO watch-history records to item_history rows in an andview refresh
 * RecyclerView, and turns a row tap into either a selection callback or navigation.
 * onCreateViewHolder inflates the row and builds a holder that looks up its views.
 * onBindViewHolder fills that holder from the record at its position and draws a section header
 * only on the first row. editMode, changed through setEditMode, decides whether the select icon
 * shows and what a tap does; in that mode the tap goes to the listener set by setListener.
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
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;

import app.util.AppConfig;
import app.util.CastManager;
import app.util.ImageLoader;

import com.bumptech.glide.Glide;

import java.util.List;

public class HistoryAdapter2 extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<HistoryAdapter2.ViewHolder> {
    public Context context;
    public List<HistoryEduVO> histories;
    public OnHistoryClickListener listener;
    /**
     * Read at bind time and again inside each click lambda when it runs, so taps see a change at
     * once, while the icons change only after the rows are rebound.
     */
    public boolean editMode = false;
    /**
     * Chooses which of the two fixed labels the first row's header shows; it is set once, by the
     * constructor.
     */
    public boolean showToday;

    public HistoryAdapter2(Context context, List<HistoryEduVO> history,boolean showToday) {
        this.histories = history;
        this.context = context;
        this.showToday=showToday;
    }
    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder vh, int position, boolean isLast) {
        // Only position 0 carries a header, so the whole list forms one section. Every other row
        // hides it, which also resets recycled holders that were once bound at position 0.
        if (position==0){
            vh.headerText.setVisibility(View.VISIBLE);
            if (showToday) {
                vh.headerText.setText("今天");
            }
            else{
                vh.headerText.setText("更早");
            }
        }
        else{
            vh.headerText.setVisibility(View.GONE);
        }
        // Text colour follows the AppConfig.isTypeOne switch: white in that mode and the search_c
        // colour otherwise, applied to title and header together.
        if (AppConfig.isTypeOne()) {
            vh.title.setTextColor(context.getResources().getColor(R.color.white));
            vh.headerText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            vh.title.setTextColor(context.getResources().getColor(R.color.search_c));
            vh.headerText.setTextColor(context.getResources().getColor(R.color.search_c));
        }
        if(editMode){
            vh.selectIcon.setVisibility(View.VISIBLE);
        }else{
            vh.selectIcon.setVisibility(View.GONE);
        }
        final HistoryEduVO vo = histories.get(position);
        // isSelect only swaps the icon image; whether the icon is seen at all was already decided
        // above by editMode.
        if(vo.isSelect){
            vh.selectIcon.setImageResource(R.mipmap.icon_green_select);
        }
        else{
            vh.selectIcon.setImageResource(R.mipmap.icon_course_unselsect);
        }
        vh.title.setText(vo.titleName);
        vh.imageLabel.setText(vo.titleName);
        // An empty or null percent is shown as 0%. For example, percent "45%" gives the prefix
        // followed by 45%, and null gives the prefix followed by 0%.
        vh.recordText.setText("已观看" + (TextUtils.isEmpty(vo.percent) ? "0%" : vo.percent));
        vh.title.setTypeface(SleafApplication.getInstance().getTypeface());
        vh.recordText.setTypeface(SleafApplication.getInstance().getTypeface());

        // titleCover is used when present, with cover as the fallback URL. The label and header
        // background views are passed along with the image view.
        ImageLoader.loadTransversalImageAndHide(context, vh.cover,
                TextUtils.isEmpty(vo.titleCover) ? vo.cover : vo.titleCover, vh.imageLabel, vh.headerBackground);
        // vo is captured per bind, so each tap acts on the record this holder showed when it was
        // last bound.
        vh.itemLayout.setOnClickListener(v -> {
            if(editMode){
                // In edit mode the tap is only forwarded; what happens to the selection is left to
                // the listener.
                listener.onHistoryClick(vo);
            }else{
                CastManager.getInstance().reportEvent("播放历史") ;
                // mediaType CONTENT routes to the third-party details screen whatever entryType
                // is. Otherwise entryType 1, 2 or 3 picks the screen, and any other value opens
                // nothing after the event has been reported.
                if("CONTENT".equals(vo.mediaType)){
                    ThirdPartyClassDetailsActivity.launch(context, vo.contentId, vo.titleId,false);
                }else {
                    if (vo.entryType == 1) {
                        CourseUnitActivity.launch(context, vo.subjectId, vo.titleId, vo.lesson, vo.lesson);
                    } else if (vo.entryType == 2) {
                        EduFullScreenActivity.launchSingleVideo(context, vo.titleId, vo.subjectId, String.valueOf(vo.entryType), vo.schoolId);
                    } else if (vo.entryType == 3) {
                        MxmsdetailsActivity.launchWithTitleId(context, vo.schoolId, vo.schoolName, vo.titleId);
                    }
                }

            }

        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isLoadMore) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);
        return new ViewHolder(itemView,true);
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

    /**
     * Only stores the flag and does not notify the adapter, so the caller has to refresh the list
     * for the select icons to appear or disappear.
     */
    public void setEditMode(boolean editMode) {
       this.editMode=editMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView cover;
        public ImageView selectIcon;
        public TextView recordText;
        public TextView imageLabel;
        public View headerBackground;
        public TextView headerText;
        public LinearLayout itemLayout;
        public ViewHolder(View itemView,boolean isLoadMore) {
            super(itemView);
            // Views are found only for holders made in onCreateViewHolder, where isLoadMore is
            // true. Holders from getViewHolder keep every field null and cannot be bound.
            if(isLoadMore){
                title = (TextView) itemView.findViewById(R.id.tv_name);
                cover = (ImageView) itemView.findViewById(R.id.img_photo);
                selectIcon= (ImageView) itemView.findViewById(R.id.iv_select);
                recordText = (TextView) itemView.findViewById(R.id.tv_record);
                imageLabel = (TextView) itemView.findViewById(R.id.tv_img);
                headerBackground = itemView.findViewById(R.id.h_bg);
                headerText = (TextView) itemView.findViewById(R.id.tv_title);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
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
