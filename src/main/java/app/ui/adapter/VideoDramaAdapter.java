/*
 * Binds VideoDramaVO episodes into newitem_video_drama rows. convert picks colours by
 * AppConfig.isTypeOne() and shows a corner mark when a name and all three colours are present. It
 * marks the selected episode with an animated play icon in place of the bottom bar. It also
 * divides up to two lines of text between mediaName in tv_count and mediaSubTitle in tv_name. Taps
 * on unselected rows reach the listener with their current adapter position, and taps on the
 * selected row are dropped. replaceItems keeps the public items field and the adapter data on the
 * same list.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoDramaVO;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;
import app.util.CornerMarkDrawer;
import app.util.DrawableAnimator;
import app.util.ImageLoader;
import app.util.TimeFormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoDramaAdapter extends BaseQuickAdapter<VideoDramaVO, BaseViewHolder> {
    /**
     * After the constructor or replaceItems, this is the same list the adapter displays.
     */
    public List<VideoDramaVO> items = new ArrayList<>();
    public VideoDramaClickListener clickListener;

    public VideoDramaAdapter(List<VideoDramaVO> items) {
        super(R.layout.newitem_video_drama, items);
        this.items = items;
    }


    public void replaceItems(List<VideoDramaVO> items) {
        this.items = items;
        setNewInstance(items);
        // Writes a fixed message to logcat at error level on every replace.
        Log.e("fdff","123");
    }

    public void setClickListener(VideoDramaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final VideoDramaVO item) {
        LinearLayout ll_item = helper.itemView.findViewById(R.id.ll_item);
        RelativeLayout rl_bottom = helper.itemView.findViewById(R.id.rl_bottom);
        ImageView img_photo = helper.itemView.findViewById(R.id.img_photo);
        TextView tv_count = helper.itemView.findViewById(R.id.tv_count);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        View v_start = helper.itemView.findViewById(R.id.v_start);
        TextView tv_img = helper.itemView.findViewById(R.id.tv_img);
        View v_cover = helper.itemView.findViewById(R.id.h_bg);
        ImageView iv_play = helper.itemView.findViewById(R.id.iv_play);
        TextView tv_tip = helper.itemView.findViewById(R.id.tv_tip);
        // This colour applies to tv_name, the subtitle line. The selected state below changes only
        // tv_count, so tv_name keeps this colour in both states.
        if (AppConfig.isTypeOne()){
            tv_name.setTextColor(getContext().getResources().getColor(R.color.c8c8c8c));
        }else {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.common_title));
        }

        // Unlike in VideoCullingAdapter, the corner mark here does not depend on isTypeOne. It
        // needs only cornerMarkName and all three colours to be non-empty.
        if (!TextUtils.isEmpty(item.cornerMarkName)){
            if (!TextUtils.isEmpty(item.leftBgColour)&&!TextUtils.isEmpty(item.rightBgColour)&&!TextUtils.isEmpty(item.nameColor)){
                CornerMarkDrawer.draw(item.leftBgColour,item.rightBgColour,item.nameColor,item.cornerMarkName,8,tv_tip);
                tv_tip.setVisibility(View.VISIBLE);
            }else {
                tv_tip.setVisibility(View.GONE);
            }
        }else {
            tv_tip.setVisibility(View.GONE);
        }


        // A selected episode hides the bottom bar, shows and animates the play icon, and colours
        // the title in tv_count red under type one, or mode_children otherwise.
        if (item.isselect) {
            rl_bottom.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
            if (AppConfig.isTypeOne()){
                tv_count.setTextColor(getContext().getResources().getColor(R.color.red));
                iv_play.setImageResource(R.drawable.videostartshow);
            }else {
                tv_count.setTextColor(getContext().getResources().getColor(R.color.mode_children));
                iv_play.setImageResource(R.drawable.eldvideostartshow);
            }
            DrawableAnimator.startAnimation(iv_play);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);



            // An unselected title uses white under type one, or search_c otherwise, so a recycled
            // row loses the selected colour.
            if (AppConfig.isTypeOne()){
                tv_count.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_count.setTextColor(getContext().getResources().getColor(R.color.white));
            }else {
                tv_count.setTextColor(getContext().getResources().getColor(R.color.search_c));
            }

        }
        if (helper.getAdapterPosition() == 0) {
            v_start.setVisibility(View.VISIBLE);
        } else {
            v_start.setVisibility(View.GONE);
        }
        // These two checks trade line limits: a line gets 2 lines when the other is hidden, and 1
        // line when both show. Example: with mediaName set and mediaSubTitle empty, tv_count gets
        // 2 lines and tv_name is hidden; with both set, each gets one line.
        if (!TextUtils.isEmpty(item.mediaSubTitle)){
            tv_count.setMaxLines(1);
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(item.mediaSubTitle);
        }else {
            tv_count.setMaxLines(2);
            tv_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.mediaName)){
            tv_name.setMaxLines(1);
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(item.mediaName);
        }else {
            tv_name.setMaxLines(2);
            tv_count.setVisibility(View.GONE);
        }
        // tv_img receives mediaName even when it is empty, and it is passed with the h_bg view to
        // loadFramedImageAndHide along with the cover.
        tv_img.setText(item.mediaName);
        tv_time.setText(TimeFormatUtil.formatDuration(item.duration));
        // The title uses the application's shared bold typeface, while the subtitle and the
        // duration use the regular one.
        tv_count.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        tv_name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        tv_time.setTypeface(SleafApplication.getInstance().getTypefaceRegular());

        ImageLoader.loadFramedImageAndHide(getContext(), img_photo, item.mediaCover, tv_img, v_cover);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // isselect is checked when the tap happens, so tapping the selected episode does
                // nothing. The listener is called without a null check.
                if (!item.isselect) {
                    clickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface VideoDramaClickListener {
        void onItemClick(VideoDramaVO videoDramaVO, int position);
    }
}
