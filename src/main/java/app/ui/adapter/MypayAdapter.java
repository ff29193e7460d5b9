/*
 * Shows one paid item per row: a logo with a default image, the title, expiration time, pay
 * channel, pay date and order number, each text after a Chinese label. The start-time view is
 * hidden on every bind. payList mirrors the data held by the base adapter, and setListener stores
 * a click listener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.pay.MypayBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的支付
 */
public class MypayAdapter extends BaseQuickAdapter<MypayBean, BaseViewHolder> {
    /**
     * Kept pointing at the list the base adapter shows; updateList replaces both.
     */
    public List<MypayBean> payList=new ArrayList<>();

    public MypayAdapter(List<MypayBean> data) {
        super(R.layout.mypayitem, data);
        payList = data;
    }

    @Override
    public void convert(BaseViewHolder holder, final MypayBean mypayBean) {
        ImageView iv_logo =holder.itemView.findViewById(R.id.iv_logo); //logo

         TextView title =holder.itemView.findViewById(butterknife.R.id.title);

         TextView tv_start_time=holder.itemView.findViewById(R.id.tv_start_time);
        TextView tv_end_time=holder.itemView.findViewById(R.id.tv_end_time);

         TextView tv_paytype=holder.itemView.findViewById(R.id.tv_paytype);

         TextView tv_paytime=holder.itemView.findViewById(R.id.tv_paytime);

        TextView tv_paycode=holder.itemView.findViewById(R.id.tv_paycode);



        ImageLoader.loadImageWithDefault(getContext(),iv_logo,mypayBean.getCardLogo());
        title.setText(mypayBean.getTitle());
        // Hidden on every bind, so the start-time text in the layout never shows.
        tv_start_time.setVisibility(View.GONE);
        // Values are appended as returned; if a getter returns null, the row shows the word null
        // after the label.
        tv_end_time.setText("到期时间："+mypayBean.getExpirationTime());
        tv_paytype.setText("支付方式："+mypayBean.getPayChannel());
        tv_paytime.setText("支付时间："+mypayBean.getPayDate());
        tv_paycode.setText("订单编号："+ mypayBean.getOrderNo());

    }

    /**
     * Replaces payList and the adapter's data, and rebinds every row.
     */
    public void updateList(List<MypayBean> data){
        this.payList=data;
        setNewInstance(data);
    }
    public interface OnPayItemClickListener
    {
        void onPayItemClick(String url);
    }
    public MypayAdapter.OnPayItemClickListener listener;

    public void setListener(MypayAdapter.OnPayItemClickListener listener) {
        this.listener = listener;
    }
}
