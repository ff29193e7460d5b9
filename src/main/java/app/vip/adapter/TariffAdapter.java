/*
 * Renders tariff plans (CardVipModel.CardTafiffs) as myvipsetmealitem rows and reports taps as the
 * adapter position. Each row is styled as selected or unselected from bean.isSelected(). The
 * adapter only reads the selection flag, so the styling changes only when a row is bound again
 * after the flag changes. setTariffs swaps the data through setNewInstance.
 */
package app.vip.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CardVipModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class TariffAdapter extends BaseQuickAdapter<CardVipModel.CardTafiffs, BaseViewHolder> {

    public ArrayList<CardVipModel.CardTafiffs> tariffs=new ArrayList<>();
    public OnTariffClickListener listener;
    public TariffAdapter(ArrayList<CardVipModel.CardTafiffs> tariffs) {
        super(R.layout.myvipsetmealitem, tariffs);
        this.tariffs = tariffs;
    }

    @Override
    public void convert(BaseViewHolder holder, CardVipModel.CardTafiffs bean) {
        View topView= holder.itemView.findViewById(R.id.v_left);
        ImageView imageView=holder.itemView.findViewById(R.id.iv_timelimit);
        TextView priceText=holder.itemView.findViewById(R.id.tv_price);
        TextView tariffText=holder.itemView.findViewById(R.id.tv_title);  //标题
        TextView orgPriceText=holder.itemView.findViewById(R.id.tv_org_price);      //删除线
        TextView symbolText=holder.itemView.findViewById(R.id.tv_symbol);    //符号
        RelativeLayout chiefLayout=holder.itemView.findViewById(R.id.rl_bg);

        //添加中划线
        orgPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //单独选中
        if(bean.isSelected()){
            imageView.setBackgroundResource(R.mipmap.timelimitselectbg);
            tariffText.setTextColor(Color.parseColor("#000000"));
            priceText.setTextColor(Color.parseColor("#000000"));
            symbolText.setTextColor(Color.parseColor("#000000"));
            orgPriceText.setTextColor(Color.parseColor("#AD8155"));
            chiefLayout.setBackground(getContext().getDrawable(R.mipmap.setmealivbgselect));
        } else{
            imageView.setBackgroundResource(R.mipmap.timelimitunselect);
            tariffText.setTextColor(Color.parseColor("#B8BCE5"));
            priceText.setTextColor(Color.parseColor("#FFFFFF"));
            symbolText.setTextColor(Color.parseColor("#FFFFFF"));
            orgPriceText.setTextColor(Color.parseColor("#424F6A"));
            chiefLayout.setBackground(getContext().getDrawable(R.mipmap.setmealivbgunselect));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(listener!=null){
                        // The position is read at tap time, so it matches the row's current place
                        // in the list.
                        listener.onTariffClick(holder.getAdapterPosition());
                    }
            }
        });
        // The spacer appears only above the first plan; every other row hides it explicitly.
        if (holder.getAdapterPosition() == 0) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the current price into plain text. The currency
        // sign is shown separately by symbolText.
        priceText.setText(""+bean.getCurPrice());
        tariffText.setText(TextUtils.isEmpty(bean.getTitle())?"":bean.getTitle());
        // A non-empty original price gets a "¥" prefix, so "39" becomes "¥39". A null or empty
        // value becomes "".
        orgPriceText.setText(!TextUtils.isEmpty(bean.getOrgPrice())?"¥"+bean.getOrgPrice():"");
    }

    public void setTariffs(ArrayList<CardVipModel.CardTafiffs> tariffs) {
        this.tariffs = tariffs;
        setNewInstance(tariffs);
    }

    public void setListener(OnTariffClickListener listener) {
        this.listener = listener;
    }

    public interface OnTariffClickListener {
        void onTariffClick(int position);
    }

}
