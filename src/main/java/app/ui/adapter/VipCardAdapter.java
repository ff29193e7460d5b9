/*
 * Lists membership price tiers as cards. Each card shows the current price, a struck-through
 * original price, a title, an optional discount bubble and a selected or unselected background.
 * Selection is read from each tariff's isSelected flag. A tap only reports the row position to
 * VipCardListener, so the listener's owner has to update the flags and refresh. Only holders made
 * by onCreateViewHolder look up their views; those from getViewHolder keep every view field null.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.model.VipCardModel;

import com.blankj.utilcode.util.ColorUtils;

import java.util.List;

public class VipCardAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<VipCardAdapter.VipCardHolder> {

    public Context context;

    /**
     * Called without a null check when a card is tapped, so it has to be set before cards can be
     * tapped.
     */
    public VipCardListener listener;

    public List<VipCardModel.CardTafiffs> tariffs;

    public VipCardAdapter(Context context, List<VipCardModel.CardTafiffs> tariffs) {
        this.tariffs = tariffs;
        this.context = context;
    }

    @Override
    public VipCardHolder getViewHolder(View convertView) {
        // Passing false skips all view lookups in the holder constructor.
        return new VipCardHolder(convertView, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(VipCardHolder holder, final int position, boolean isItem) {
        final VipCardModel.CardTafiffs tabTariffs = tariffs.get(position);
        holder.priceView.setText(tabTariffs.getCurPrice());
        // The original price is prefixed with "¥"; for example, "199" becomes "¥199". The current
        // price is shown as the tariff returns it.
        holder.oldPriceView.setText("¥" + tabTariffs.getOrgPrice());
        // setFlags replaces every paint flag, so strike-through and anti-alias are given together.
        // This is re-applied on each bind.
        holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.typeView.setText(tabTariffs.getTitle());
        // A null or empty bubble description hides the whole discount layout. Otherwise the layout
        // is shown with that text, and both branches run on each bind so reused cards are reset.
        if (!TextUtils.isEmpty(tabTariffs.getBubbleDescription())) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountView.setText(tabTariffs.getBubbleDescription());
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }
        // Selected cards get the pay background and a black title. All others get the unselected
        // background and c666666 text.
        if (tabTariffs.isSelected()) {
            holder.moneyBg.setImageResource(R.drawable.shape_vip_pay);
            holder.typeView.setTextColor(ColorUtils.getColor(R.color.black));
        } else {
            holder.moneyBg.setImageResource(R.drawable.shape_vip_pay_no_selected);
            holder.typeView.setTextColor(ColorUtils.getColor(R.color.c666666));
        }
        // This reports the position passed to this bind. If rows move, they have to be rebound for
        // the reported index to stay correct.
        holder.itemLayout.setOnClickListener(view -> listener.onVipSelect(position));
    }

    @Override
    public VipCardHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean itemExpand) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_pay_item, parent, false);
        return new VipCardHolder(convertView, true);
    }

    @Override
    public void onViewRecycled(@NonNull VipCardHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getAdapterItemCount() {
        return tariffs.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returning the position gives every card a distinct view type.
        return position;
    }

    public class VipCardHolder extends RecyclerView.ViewHolder {
        public RelativeLayout discountLayout;

        public TextView priceView;

        public TextView oldPriceView;

        public TextView typeView;

        public TextView discountView;

        public RelativeLayout itemLayout;

        public ImageView moneyBg;

        public VipCardHolder(View convertView, boolean itemExpand) {
            super(convertView);
            // When itemExpand is false, every view field stays null.
            if (itemExpand) {
                discountLayout = convertView.findViewById(R.id.rl_discounts);
                typeView = convertView.findViewById(R.id.tv_vip_type);
                priceView = convertView.findViewById(R.id.tv_vip_money);
                oldPriceView = convertView.findViewById(R.id.tv_old_money);
                moneyBg = convertView.findViewById(R.id.iv_money_bg);
                itemLayout = convertView.findViewById(R.id.rl_item);
                discountView = convertView.findViewById(R.id.tv_vip_content_discount);
            }
        }
    }

    public interface VipCardListener {

        /**
         * 价格选取
         */
        void onVipSelect(int selected);
    }

    public void setListener(VipCardListener listener) {
        this.listener = listener;
    }
}
