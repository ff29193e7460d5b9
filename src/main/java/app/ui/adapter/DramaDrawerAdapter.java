/*
 * Binds the episode drawer list of CurrentMediasBean rows: cover, two titles, an optional
 * duration, and a highlighted, animated play icon on the selected entry. Titles and cover come
 * from the content fields when either the content title or the content subtitle is set, and
 * otherwise from the media fields. showDuration applies to the whole list and changes only through
 * refreshItems, together with the data. Taps on rows other than the selected one go to the
 * listener from setListener.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;
import app.util.DrawableAnimator;
import app.util.ImageLoader;
import app.util.TimeFormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DramaDrawerAdapter extends BaseQuickAdapter<CurrentMediasBean, BaseViewHolder> {
    public List<CurrentMediasBean> items = new ArrayList<>();
    public DramaItemClickListener listener;
    /**
     * Read on every bind, so changing it takes effect only for rows bound afterwards.
     */
    public boolean showDuration;

    /**
     * items is kept in this field as well as handed to the superclass. refreshItems replaces the
     * field and passes the same list to setNewInstance.
     */
    public DramaDrawerAdapter(List<CurrentMediasBean> items, boolean showDuration) {
        super(R.layout.video_drama_drawer, items);
        this.items = items;
        this.showDuration = showDuration;
    }

    @Override
    public void convert(BaseViewHolder helper,  CurrentMediasBean item) {
        LinearLayout itemLayout = helper.itemView.findViewById(R.id.ll_item);
        RelativeLayout bottomLayout = helper.itemView.findViewById(R.id.rl_bottom);
        ImageView photoView = helper.itemView.findViewById(R.id.img_photo);
        TextView countView = helper.itemView.findViewById(R.id.tv_count);
        TextView nameView = helper.itemView.findViewById(R.id.tv_name);
        TextView timeView = helper.itemView.findViewById(R.id.tv_time);
        View startView = helper.itemView.findViewById(R.id.v_start);
        TextView imgTitleView = helper.itemView.findViewById(R.id.tv_img);
        View hBgView = helper.itemView.findViewById(R.id.h_bg);
        ImageView playIconView = helper.itemView.findViewById(R.id.iv_play);


        // nameView has the same colour in every state; only countView changes with selection.
        nameView.setTextColor( ContextCompat.getColor(getContext(),R.color.c8c8c8c));

        // The selected row hides the bottom bar and shows an animated play icon. Type one and type
        // four configurations get the red title and one icon; every other configuration gets the
        // other colour and icon.
        if (item.isSelected()){
            bottomLayout.setVisibility(View.GONE);
            playIconView.setVisibility(View.VISIBLE);
            if (AppConfig.isTypeOne()||AppConfig.isTypeFour()){

                 countView.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
                 playIconView.setImageResource(R.drawable.videostartshow);
            }else {
                countView.setTextColor(ContextCompat.getColor(getContext(),R.color.mode_children));
                playIconView.setImageResource(R.drawable.eldvideostartshow);
            }

            DrawableAnimator.startAnimation(playIconView);
        }else {
            // Holders are reused, so this branch has to undo the visibility and title colour that
            // the selected branch set.
            bottomLayout.setVisibility(View.VISIBLE);
            playIconView.setVisibility(View.GONE);


            countView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        if (helper.getAdapterPosition() == 0) {
            startView.setVisibility(View.VISIBLE);
        } else {
            startView.setVisibility(View.GONE);
        }

        // Content fields take priority; the media name, subtitle and cover are used only when both
        // content title and content subtitle are empty. Example: an empty content title with a
        // content subtitle takes the content branch, which hides countView and gives nameView two
        // lines.
        if (TextUtils.isEmpty(item.getContentTitle()) && TextUtils.isEmpty(item.getContentSubtitle())) {

            if (!TextUtils.isEmpty(item.getMediaSubTitle())) {
                countView.setMaxLines(1);
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(item.getMediaSubTitle());
            } else {
                countView.setMaxLines(2);
                nameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getMediaName())) {
                nameView.setMaxLines(1);
                countView.setVisibility(View.VISIBLE);
                countView.setText(item.getMediaName());
            } else {
                nameView.setMaxLines(2);
                countView.setVisibility(View.GONE);
            }
            // Duration handling is the same in both branches. When showDuration is false the time
            // view is hidden, not just left blank.
            if (showDuration) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(TimeFormatUtil.formatDuration(item.getDuration()));
            } else {
                timeView.setVisibility(View.GONE);
            }
            ImageLoader.loadFramedImageAndHide(getContext(), photoView, item.getMediaCover(), imgTitleView, hBgView);
        } else {

            if (!TextUtils.isEmpty(item.getContentSubtitle())) {
                countView.setMaxLines(1);
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(item.getContentSubtitle());
            } else {
                countView.setMaxLines(2);
                nameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getContentTitle())) {
                nameView.setMaxLines(1);
                countView.setVisibility(View.VISIBLE);
                countView.setText(item.getContentTitle());
            } else {
                nameView.setMaxLines(2);
                countView.setVisibility(View.GONE);
            }
            if (showDuration) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(TimeFormatUtil.formatDuration(item.getDuration()));
            } else {
                timeView.setVisibility(View.GONE);
            }

            // The cover in this branch also comes from the content fields, so titles and image
            // always come from the same source.
            ImageLoader.loadFramedImageAndHide(getContext(), photoView, item.getContentCover(), imgTitleView, hBgView);

        }
        countView.setTypeface( SleafApplication.getInstance().getTypefaceBold());
        nameView.setTypeface( SleafApplication.getInstance().getTypefaceRegular());
        timeView.setTypeface( SleafApplication.getInstance().getTypefaceRegular());
        // Tapping the row that is already selected does nothing. Other rows report the position
        // read at tap time, and listener must be set before then.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isSelected())
                listener.onItemClick(item, helper.getAdapterPosition());
            }
        });

    }

    /**
     * showDuration is stored before setNewInstance, so the rebind it causes uses the new value.
     */
    public void refreshItems(List<CurrentMediasBean> items, boolean showDuration) {
        this.items = items;
        this.showDuration = showDuration;
        setNewInstance(items);
        Log.e("fdff", "123");
    }

    public void setListener(DramaItemClickListener listener) {
        this.listener = listener;
    }

    public interface DramaItemClickListener {
        void onItemClick(CurrentMediasBean item, int position);
    }
}
