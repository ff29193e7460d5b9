/*
 * Binds recommendation cards into a grid of fixed-size cells whose width is computed once in the
 * constructor from the screen width. Each bind sizes the card and applies the style picked by
 * AppConfig.isTypeOne() to the overlay, the gradient and the title color. It then shows the SMG
 * icon, a drawn corner label or neither, and loads the cover. Taps on the cover go to the
 * ClickListener set by setClickListener, which is expected before the grid is tapped.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.SearchHotVO;

import app.util.AppConfig;
import app.util.CornerMarkDrawer;
import app.util.ImageLoader;
import app.util.DensityUtils;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class GridAdapter extends BaseRecyclerAdapter<GridAdapter.ViewHolder> {
    public List<SearchHotVO.RecommandBean> recommendations;
    public ClickListener listener;
    public Context context;
    /**
     * Computed once, so a later change in screen width takes effect only in a new adapter.
     */
    public int width;
    public  int height;

    public GridAdapter(Context context,List<SearchHotVO.RecommandBean> recommendations) {
        this.recommendations = recommendations;
        this.context = context;
        // A third of ScreenUtils.getScreenWidth() after removing 30dp, with integer division dropping the remainder. For
        // example, at density 3 this gives (1080 − 90) / 3 = 330.
        this.width=(ScreenUtils.getScreenWidth()-DensityUtils.dp2px(context,30f))/3;
        Log.e("wwww",width+"---"+ScreenUtils.getScreenWidth()+"---"+DensityUtils.dp2px(context,30f));
        // A fixed 176dp turned into pixels, for example 528 at density 3.
        this.height= DensityUtils.dp2px(context,176f);
    }

    /**
     * Holders built here pass false, which leaves every view field null, so onBindViewHolder() only works on
     * holders created by onCreateViewHolder().
     */
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v,false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i, boolean z) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_common,parent,false);
        // Passing true makes the holder look up all of its views.
        return new ViewHolder(v,true);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(ViewHolder holder, int pos, boolean selected) {
        final SearchHotVO.RecommandBean recommandBean=recommendations.get(pos);

        // INVISIBLE keeps the overlay's space in the layout, so the card size is the same in both
        // styles.
        if(AppConfig.isTypeOne()){//样式1隐藏，样式2显示
            holder.overlayView.setVisibility(View.INVISIBLE);
        }else{
            holder.overlayView.setVisibility(View.VISIBLE);
        }
        // Every bind gives the card the width and height from the constructor, overriding the
        // sizes in the inflated layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        holder.tagLayout.setLayoutParams(layoutParams);
        if(AppConfig.isTypeOne()){
            holder.gradientBg.setBackgroundResource(R.mipmap.jianbian);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.gradientBg.setBackgroundResource(R.mipmap.jianbianc);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.search_c));
        }
        holder.titleText.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.titleText.setText(recommandBean.contentTitle);
        holder.tagText.setText(recommandBean.contentTitle);
        // Every branch sets both the SMG icon and the corner text, because a recycled holder may
        // carry the previous card's mark.
        if(!TextUtils.isEmpty(recommandBean.cornerMarkName)){
            // The comparison is case-sensitive, so only the exact name "SMG" shows the icon.
            if(recommandBean.cornerMarkName.equals("SMG")){
                holder.smgIcon.setVisibility(View.VISIBLE);
                holder.cornerText.setVisibility(View.GONE);
            }else if(!TextUtils.isEmpty(recommandBean.leftBgColour)&&!TextUtils.isEmpty(recommandBean.rightBgColour)&&!TextUtils.isEmpty(recommandBean.nameColor)){
                CornerMarkDrawer.draw(recommandBean.leftBgColour,recommandBean.rightBgColour,recommandBean.nameColor,recommandBean.cornerMarkName,8f,holder.cornerText);
                holder.cornerText.setVisibility(View.VISIBLE);
                holder.smgIcon.setVisibility(View.GONE);
            }else{
                holder.smgIcon.setVisibility(View.GONE);
                holder.cornerText.setVisibility(View.GONE);
            }
        }else {
            holder.smgIcon.setVisibility(View.GONE);
            holder.cornerText.setVisibility(View.GONE);
        }
        ImageLoader.loadFramedImageAndHide(context,holder.imageView,recommandBean.contentCover,holder.tagText,holder.background);
        // A new listener is set on each bind, and it captures the bean for this position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(recommandBean);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView imageView;
        public View background;
        public TextView tagText;
        public ImageView smgIcon;
        public ImageView gradientBg;
        public TextView cornerText;
        public RelativeLayout tagLayout;
        public View overlayView;
        /**
         * With isitem false, every view field stays null.
         */
        public ViewHolder(View v,boolean isitem) {
            super(v);
            if(isitem){
                titleText = v.findViewById(R.id.tv_name);
                imageView = v.findViewById(R.id.img_photo);
                background = v.findViewById(R.id.v_bg);
                tagText = v.findViewById(R.id.tv_img);
                tagLayout = v.findViewById(R.id.rl);
                overlayView = v.findViewById(R.id.v_yy);
                gradientBg = v.findViewById(R.id.imagejianbian);
                smgIcon = v.findViewById(R.id.iv_smg);
                cornerText = v.findViewById(R.id.tv_tip);

            }
        }
    }
    public interface ClickListener {

        void onItemClick( SearchHotVO.RecommandBean recommandBean);

    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public int getAdapterItemCount() {
        return recommendations.size();
    }

    public void setClickListener(ClickListener listener) {
        this.listener=listener;
    }
}
