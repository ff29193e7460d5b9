/*
 * Binds recommended videos into grid cells sized to a third of the screen width minus 30dp, each
 * with a name, a cover and a corner mark shown only in adult mode. Cell size is computed in
 * setData, so that call must come before rows bind; until then itemWidth and itemHeight are 0.
 * Taps on the cover go to an OnItemClickListener.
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
import cn.soldemex.edu.model.databean.VideoRecommandVO;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;
import app.util.CornerMarkDrawer;
import app.util.ImageLoader;
import app.util.DensityUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoGridAdapter extends BaseQuickAdapter<VideoRecommandVO, BaseViewHolder> {
    public VideoGridAdapter(List<VideoRecommandVO> items) {
        super(R.layout.newitem_grid_common, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder helper,final VideoRecommandVO item) {
        ImageView img_photo = helper.itemView.findViewById(R.id.img_photo);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        View v_start = helper.itemView.findViewById(R.id.v_start);
        View v_bg = helper.itemView.findViewById(R.id.v_bg);
        TextView tv_img = helper.itemView.findViewById(R.id.tv_img);
        RelativeLayout rl = helper.itemView.findViewById(R.id.rl);
        View v_yy = helper.itemView.findViewById(R.id.v_yy);
        ImageView imagejianbian = helper.itemView.findViewById(R.id.imagejianbian);
        TextView tv_tip = helper.itemView.findViewById(R.id.tv_tip);
        imagejianbian.setVisibility(View.GONE);
        // In adult mode, tv_tip is shown only when the mark name and all three colours are
        // present. Every other case hides it, so a recycled cell never keeps an earlier mark.
        if (AppConfig.isAdultMode()) {
            v_yy.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(item.cornerMarkName)){
              if (!TextUtils.isEmpty(item.leftBgColour) && !TextUtils.isEmpty(item.rightBgColour) && !TextUtils.isEmpty(item.nameColor)){
                  CornerMarkDrawer.setCornerMark(item.leftBgColour,
                          item.rightBgColour,item.nameColor,
                          item.cornerMarkName,8,tv_tip);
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
        // New LinearLayout.LayoutParams replace rl's params on each bind, which drops any margins
        // or weight declared on rl in the layout.
        rl.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemHeight));
        // v_start shows only for positions 0, 1 and 2, the first three cells.
        if (helper.getAdapterPosition()<3){
            v_start.setVisibility(View.VISIBLE);
        }else {
            v_start.setVisibility(View.GONE);
        }
        // In other modes the name keeps the layout's text colour.
        if (AppConfig.isAdultMode()) {
            tv_name.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        tv_name.setText(item.name);
        tv_img.setText(item.name);
        tv_name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        ImageLoader.loadFramedImageAndHide(getContext(), img_photo, item.cover, tv_img, v_bg);
        // Only the cover is clickable, and the listener is called without a null check, so
        // setListener must come first.
        img_photo.setOnClickListener(v -> listener.onItemClick(item));
    }

    public List<VideoRecommandVO> items = new ArrayList<>();

    public int itemWidth;
    public int itemHeight;

    public void setData(List<VideoRecommandVO> items) {
        this.items = items;
        // Integer division truncates. With screenWidth 1080 px and 30dp = 90 px at density 3,
        // itemWidth is (1080 - 90) / 3 = 330 px, and itemHeight is 176dp = 528 px.
        itemWidth= (AppConfig.screenWidth - DensityUtils.dp2px(getContext(), 30)) / 3;
        Log.e("wwww",itemWidth+"---"+ScreenUtils.getScreenWidth()+"---"+DensityUtils.dp2px(getContext(), 30));
        itemHeight=DensityUtils.dp2px(getContext(), 176);
        setNewInstance(items);
    }

    public interface OnItemClickListener {
        void onItemClick(VideoRecommandVO videoRecommandVO);
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
