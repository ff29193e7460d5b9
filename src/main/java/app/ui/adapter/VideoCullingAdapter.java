/*
 * Binds VideoCullingVO clips into newitem_video_culling rows, showing a cover, a name, a formatted
 * duration, an optional corner mark and a playing state. AppConfig.isTypeOne() chooses between two
 * colour and icon sets throughout convert. An item whose isselect is true shows the animated play
 * icon in place of the bottom bar and ignores taps. Other items report taps with their current
 * adapter position. The listener must be set before any unselected row is tapped.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoCullingVO;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;
import app.util.CornerMarkDrawer;
import app.util.DrawableAnimator;
import app.util.ImageLoader;
import app.util.TimeFormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoCullingAdapter extends BaseQuickAdapter<VideoCullingVO, BaseViewHolder> {
    public List<VideoCullingVO> items = new ArrayList<>();
    public VideoCullingClickListener clickListener;

    public VideoCullingAdapter(List<VideoCullingVO> items) {
        super(R.layout.newitem_video_culling, items);
        this.items = items;
    }


    /**
     * Keeps the items field pointing at the same list that is handed to setNewInstance, so code reading items
     * sees the new data.
     */
    public void replaceItems(List<VideoCullingVO> items) {
        this.items = items;
        setNewInstance(items);
    }

    public void setClickListener(VideoCullingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final VideoCullingVO item) {
        RelativeLayout rl_bottom = helper.itemView.findViewById(R.id.rl_bottom);
        ImageView img_photo = helper.itemView.findViewById(R.id.img_photo);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        View v_start = helper.itemView.findViewById(R.id.v_start);
        ImageView iv_play = helper.itemView.findViewById(R.id.iv_play);
        TextView tv_tip = helper.itemView.findViewById(R.id.tv_tip);
        // The corner mark appears only under type one, with a non-empty cornerMarkName and all
        // three colours present. Any missing piece hides tv_tip, and every branch sets its
        // visibility so a recycled row cannot keep an old mark.
        if (AppConfig.isTypeOne()){
            // This white does not last: the isselect block below sets the name colour again on
            // every path.
            tv_name.setTextColor(getContext().getResources().getColor(R.color.white));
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
        }else {
            tv_tip.setVisibility(View.GONE);
        }

        // A selected clip hides the bottom bar and shows the play icon. Under type one the name
        // turns red with the videostartshow icon; otherwise it uses mode_children with the
        // eldvideostartshow icon.
        if (item.isselect) {
            rl_bottom.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
            if (AppConfig.isTypeOne()){
                tv_name.setTextColor(getContext().getResources().getColor(R.color.red));
                iv_play.setImageResource(R.drawable.videostartshow);
            }else {
                tv_name.setTextColor(getContext().getResources().getColor(R.color.mode_children));
                iv_play.setImageResource(R.drawable.eldvideostartshow);
            }
            // The animation is started again on every bind of a selected row.
            DrawableAnimator.startAnimation(iv_play);

        } else {
            rl_bottom.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);
            if (AppConfig.isTypeOne()){
                tv_name.setTextColor(getContext().getResources().getColor(R.color.white));
            }else {
                tv_name.setTextColor(getContext().getResources().getColor(R.color.search_c));
            }

        }
        // Only the first row shows v_start, and the else branch clears it on recycled rows.
        if (helper.getAdapterPosition() == 0) {
            v_start.setVisibility(View.VISIBLE);
        } else {
            v_start.setVisibility(View.GONE);
        }
        tv_name.setText(item.mediaName);
        tv_name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        tv_time.setText(TimeFormatUtil.formatDuration(item.duration));

        ImageLoader.loadImageWithDefault(getContext(), img_photo, item.mediaCover);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // isselect is checked when the tap happens, so tapping the selected clip does
                // nothing. The listener is called without a null check.
                if (!item.isselect) {
                    clickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface VideoCullingClickListener {
        void onItemClick(VideoCullingVO videoCullingVO, int position);
    }
}
