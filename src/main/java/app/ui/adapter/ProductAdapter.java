/*
 * Shows ProductBean offers in the productitem layout as a price in yuan and an amount of 币
 * (coins), framing the selected one with kuang_check and the rest with kuang_uncheck. A row tap
 * goes to the listener set by setListener, with the row's current position. convert only reads
 * isSelect, so changing the selection and refreshing must happen outside this adapter.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.ProductBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public List<ProductBean> products = new ArrayList<>();
    public OnProductClickListener listener;

    public ProductAdapter(List<ProductBean> data) {
        super(R.layout.productitem, data);
        this.products = data;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductBean item) {

        RelativeLayout rlbg = helper.itemView.findViewById(R.id.rlbg);
        TextView tv_jiage = helper.itemView.findViewById(R.id.tv_jiage);
        TextView tv_jinbi = helper.itemView.findViewById(R.id.tv_jinbi);
        TextView tv_right = helper.itemView.findViewById(R.id.tv_right);

        // For example, a curPrice of 6 and an amount of 60 show as ¥6 and 60币.
        tv_jiage.setText("¥"+item.getCurPrice());
        tv_jinbi.setText(item.getAmount() + "币");
        // tv_right is INVISIBLE on every row, which hides it but keeps its space in the layout.
        tv_right.setVisibility(View.INVISIBLE);
        if (item.isSelect()) {
            rlbg.setBackgroundResource(R.mipmap.kuang_check);
        } else {
            rlbg.setBackgroundResource(R.mipmap.kuang_uncheck);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onProductClick(item, helper.getAdapterPosition());
            }
        });
    }

    public interface OnProductClickListener {
        void onProductClick(ProductBean device, int position);
    }

    public void updateProducts(List<ProductBean> list) {
        // After this, products refers to the same list that is passed to setNewInstance.
        this.products = list;
        setNewInstance(products);
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }
}
