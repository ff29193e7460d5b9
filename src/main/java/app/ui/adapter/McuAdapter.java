/*
 * Binds a grid of items, each with a cover, a name and an optional corner mark, plus a selection
 * icon in edit mode. Item sizes come from the screen width once, in the constructor, and every
 * bind applies them to the row's root layout. The AppConfig type decides the name color, whether
 * the extra view shows, and whether corner marks can appear. The editable flag controls both the
 * selection icon and whether photo taps reach the listener. Each position has its own view type.
 * onViewRecycled clears Glide loads for holders that looked up their views.
 */
package app.ui.adapter;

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

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.McuVO;
import cn.soldemex.edu.view.TextViewGradient;

import app.util.CornerMarkDrawer;
import app.util.ImageLoader;
import app.util.AppConfig;
import app.util.DensityUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class McuAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<McuAdapter.McuViewHolder> {
    public List<McuVO> mcus;
    /**
     * The division is done on ints before the value is stored as a float, so the fraction is
     * dropped. It is used only as the name text's gradient scope.
     */
    public float itemWidth;
    public Context context;
    public OnMcuClickListener listener;
    public boolean editable = false;
    /**
     * Same formula as itemWidth, but as an int. It is passed as the width of the root layout in
     * onBindViewHolder.
     */
    public int itemHeight;
    /**
     * A fixed 176 dp, used as the root layout height on every bind.
     */
    public int coverHeight;

    public McuAdapter(Context context, List<McuVO> mcus) {
        this.mcus = mcus;
        this.context = context;
        // For example, with ScreenUtils.getScreenWidth() at 1080 and 30 dp at 90 px, the result is (1080 - 90) / 3 =
        // 330.
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 30)) / 3;
        itemHeight = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 30)) / 3;
        Log.e("wwww", itemHeight + "---" + ScreenUtils.getScreenWidth() + "---" + DensityUtils.dp2px(context, 30));
        coverHeight = DensityUtils.dp2px(context, 176);
    }



    @Override
    public void onBindViewHolder(McuViewHolder holder, int position, boolean isGrid) {
        // The type-one config hides the extra view and uses white names. Every other config shows
        // the extra view with a different name color.
        if(AppConfig.isTypeOne()){
            holder.extraView.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.extraView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.search_c));
        }
        // Edit mode shows the selection icon. Which image it shows depends on the item's isSelect
        // flag further down.
        if (editable) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
        holder.nameView.setGradientScope(itemWidth);
        // New params are set on every bind: width itemHeight and height coverHeight. With the
        // constructor example this is 330 by the px value of 176 dp.
        LinearLayout.LayoutParams rlLayoutParams = new LinearLayout.LayoutParams(itemHeight, coverHeight);
        holder.rootLayout.setLayoutParams(rlLayoutParams);
        McuVO mcuVO = mcus.get(position);

        if (mcuVO.isSelect) {
            holder.selectView.setImageResource(R.mipmap.type_select);
        } else {
            holder.selectView.setImageResource(R.mipmap.login_unselect);
        }
        // A corner mark appears only in the type-one config, and only when the mark name and all
        // three colors are non-empty. In every other case the tip view is hidden.
        if(AppConfig.isTypeOne()){
            if (!TextUtils.isEmpty(mcuVO.cornerMarkName)) {
                if (!TextUtils.isEmpty(mcuVO.leftBgColour) && !TextUtils.isEmpty(mcuVO.rightBgColour) && !TextUtils.isEmpty(mcuVO.nameColor)) {
                    CornerMarkDrawer.showCornerMark(mcuVO.leftBgColour, mcuVO.rightBgColour, mcuVO.nameColor, mcuVO.cornerMarkName, 8, holder.tipView);
                    holder.tipView.setVisibility(View.VISIBLE);
                } else {
                    holder.tipView.setVisibility(View.GONE);
                }
            } else {
                holder.tipView.setVisibility(View.GONE);
            }
        }else{
            holder.tipView.setVisibility(View.GONE);
        }

        holder.nameView.setText(mcuVO.name);
        holder.imgNameView.setText(mcuVO.name);
        holder.nameView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        ImageLoader.loadFramedImageAndHide(context, holder.photoView, mcuVO.cover, holder.imgNameView,holder.bgView);
        // Photo taps outside edit mode are ignored, so the listener only hears about items that
        // can be toggled.
        holder.photoView.setOnClickListener(view -> {
            if (editable) {
                listener.onMcuClick(mcuVO);
            }
        });
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnMcuClickListener(OnMcuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getAdapterItemCount() {
        return mcus.size();
    }

    /**
     * Returning the position makes each row its own view type, so a recycled holder is reused only
     * for the same position.
     */
    @Override
    public int getAdapterItemViewType(int pos) {
        return pos;
    }

    @Override
    public McuViewHolder getViewHolder(View view) {
        return new McuViewHolder(view, false);
    }

    @Override
    public McuViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isGrid) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_mcu, parent, false);

        return new McuViewHolder(itemView, true);
    }

    @Override
    public void onViewRecycled(@NonNull McuViewHolder holder) {
        super.onViewRecycled(holder);
        // photoView is null for holders made by getViewHolder, which never look up their views.
        if (holder.photoView != null) {
            Glide.with(context).clear(holder.photoView);
        }
    }

    public class McuViewHolder extends RecyclerView.ViewHolder {
        public TextViewGradient nameView;
        public ImageView photoView;
        public ImageView selectView;
        public TextView imgNameView;
        public View bgView;
        public RelativeLayout rootLayout;
        public View extraView;
        public TextView tipView;

        /**
         * The view fields are set only when findView is true. Holders from getViewHolder leave them null.
         */
        public McuViewHolder(View itemView, boolean findView) {
            super(itemView);
            if (findView) {
                nameView = itemView.findViewById(R.id.tv_name);
                photoView = itemView.findViewById(R.id.img_photo);
                selectView = itemView.findViewById(R.id.iv_select);
                imgNameView = itemView.findViewById(R.id.tv_img);
                rootLayout = itemView.findViewById(R.id.rl);
                bgView = itemView.findViewById(R.id.v_bg);
                extraView=itemView.findViewById(R.id.v_yy);
                tipView = itemView.findViewById(R.id.tv_tip);
            }
        }
    }

    public interface OnMcuClickListener {
        void onMcuClick(McuVO mcuVO);
    }
}
