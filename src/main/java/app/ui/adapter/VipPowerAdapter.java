/*
 * Lists membership benefits from a list of CardEquities and picks a layout for each entry from its
 * getType(). getAdapterItemViewType passes that type to onCreateViewHolder, which inflates the
 * special layout for type 1 and the regular layout otherwise. onBindViewHolder fills the title,
 * content and icon when the holder is a PowerViewHolder. The list given to the constructor is read
 * directly for the item count, view types and binding.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.model.bean.TestVipItemBean;
import cn.soldemex.ljy.movi.model.CardVipModel;

import app.util.ImageLoader;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * @packagename app.ui.adapter
 * @description 会员权益列表adapter
 */
public class VipPowerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public OnPowerClickListener listener;
    public ArrayList<CardVipModel.CardEquities> equities;
    public Context context;

    public VipPowerAdapter(Context context, ArrayList<CardVipModel.CardEquities> equities) {
        this.equities = equities;
        this.context = context;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public interface OnPowerClickListener {
        void onPowerClick(TestVipItemBean vipItemBean);
    }

    public void setListener(OnPowerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View inflate) {
        return new PowerViewHolder(inflate, false);
    }

    /**
     * The view type comes from CardEquities.getType() through getAdapterItemViewType(). Type 1 uses the special layout
     * and every other value uses the regular one.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasFooterAndHeader) {
        if (viewType == 1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_power_spc_item, parent, false);
            return new SpecialPowerViewHolder(inflate, true);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_power_item, parent, false);
            return new PowerViewHolder(inflate, true);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // SpecialPowerViewHolder does not extend PowerViewHolder, so the instanceof checks tell
        // the two layouts apart. Type-1 entries created by onCreateViewHolder get a
        // SpecialPowerViewHolder and do not enter this branch.
        if (holder instanceof PowerViewHolder) {
            // The entry is fetched by the same position that getAdapterItemViewType used, so its
            // type matches the layout chosen for this holder.
            CardVipModel.CardEquities cardEquities = equities.get(position);

            ((PowerViewHolder) holder).titleView.setText(cardEquities.getDescription());
            ((PowerViewHolder) holder).contentView.setText(cardEquities.getIntroduce());
            // The description goes to the title line and the introduction to the content line. The
            // icon is then loaded from getPicIconUrl through ImageLoader's transversal variant.
            ImageLoader.loadImageWithTransversal(context, ((PowerViewHolder) holder).iconView, cardEquities.getPicIconUrl());

        } else if (holder instanceof SpecialPowerViewHolder) {

        }
    }

    public class PowerViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView contentView;

        /**
         * Views are looked up only when the flag is true. Holders from getViewHolder(View) pass false and keep
         * null fields.
         */
        public PowerViewHolder(View itemView, boolean hasFooterAndHeader) {
            super(itemView);
            if (hasFooterAndHeader) {
                iconView = itemView.findViewById(R.id.iv_vip_power);
                titleView = itemView.findViewById(R.id.tv_vip_power_title);
                contentView = itemView.findViewById(R.id.tv_vip_power_content);
            }
        }
    }

    public class SpecialPowerViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView contentView;

        public SpecialPowerViewHolder(View itemView, boolean hasFooterAndHeader) {
            super(itemView);
            // Unlike PowerViewHolder, this constructor ignores the flag and always looks up its
            // three views.
            iconView = itemView.findViewById(R.id.iv_vip_power);
            titleView = itemView.findViewById(R.id.tv_vip_power_title);
            contentView = itemView.findViewById(R.id.tv_vip_power_content);
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // The entry's type becomes the view type that onCreateViewHolder switches on. Example:
        // types 0, 1 and 2 at positions 0 to 2 produce a regular, a special and a regular row.
        return equities.get(position).getType();
    }

    @Override
    public int getAdapterItemCount() {
        // The count comes from the list passed to the constructor. The caller must notify the
        // adapter after changing that list.
        return equities.size();
    }
}
