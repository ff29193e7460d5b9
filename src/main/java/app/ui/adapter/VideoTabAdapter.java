/*
 * Binds a row of video tabs, each with a name and an indicator image. The selected tab has a bold
 * font and an active indicator. Unselected tabs have a regular font and a plain color indicator.
 * The colors and images used come from whether AppConfig is type one. Every tap, including one on
 * the selected tab, passes the tab and its position to the listener.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoTabBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoTabAdapter extends BaseQuickAdapter<VideoTabBean, BaseViewHolder> {

    public List<VideoTabBean> tabs = new ArrayList<>();
    public OnTabClickListener listener;

    public VideoTabAdapter(List<VideoTabBean> tabs) {
        super(R.layout.newvideotabitem, tabs);
        this.tabs = tabs;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoTabBean data) {
        TextView tabname = (TextView) holder.itemView.findViewById(R.id.tabname);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.image);
        Log.e("dddd", holder.getAdapterPosition() + "---");

        tabname.setText(data.getName());
        // Both branches set the color, the image and the typeface, so a recycled row never keeps
        // another tab's look.
        if (data.isIsselect()) {
            if (AppConfig.isTypeOne()) {
                tabname.setTextColor(getContext().getResources().getColor(R.color.white));
                image.setImageResource(R.mipmap.tabbottom_icon);
            } else {
                tabname.setTextColor(Color.parseColor("#FF333333"));
                image.setImageResource(R.mipmap.childtabbottom_icon);
            }
            tabname.setTypeface(SleafApplication.getInstance().getTypefaceBold());
        } else {
            if (AppConfig.isTypeOne()) {
                tabname.setTextColor(getContext().getResources().getColor(R.color.c8c8c8c));
                // For unselected tabs the indicator is set to a plain color resource instead of an
                // icon.
                image.setImageResource(R.color.black18);
            } else {
                tabname.setTextColor(Color.parseColor("#FF666666"));
                image.setImageResource(R.color.child_split);
            }
            tabname.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no selected check here, so tapping the tab that is already active still
                // reaches the listener.
                listener.onTabClick(data,holder.getAdapterPosition());
            }
        });

    }

    /**
     * Keeps tabs and the list handed to setNewInstance as the same reference.
     */
    public void setTabs(List<VideoTabBean> tabs) {
        this.tabs = tabs;
        setNewInstance(tabs);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }


    public interface OnTabClickListener {
        void onTabClick(VideoTabBean videoTabBean,int position);
    }
}
