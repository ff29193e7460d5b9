/*
 * Binds a list of payment entries, each with a title and a cover image loaded through ImageLoader.
 * The first row shows an extra top view. A row shows a corner mark only when its mark name and all
 * three colors are non-empty. The list can be replaced through setPayments or updatePayments, and
 * both keep the payments field pointing at the list given to setNewInstance.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.PaymentListBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.CornerMarkDrawer;
import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaymentListAdapter extends BaseQuickAdapter<PaymentListBean, BaseViewHolder> {
    public List<PaymentListBean> payments = new ArrayList<>();
    /**
     * Stored by setOnPaymentClickListener. convert attaches no click handler.
     */
    public OnPaymentClickListener listener;

    public PaymentListAdapter(List<PaymentListBean> payments) {
        super(R.layout.paymentlistitem, payments);
        this.payments = payments;
    }

    @Override
    public void convert(BaseViewHolder holder, PaymentListBean data) {
        View topView = holder.itemView.findViewById(R.id.v_top);
        ImageView iv = (ImageView) holder.itemView.findViewById(R.id.iv_image);
        TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
        TextView tvTip = (TextView) holder.itemView.findViewById(R.id.tv_tip);
        tv_name.setText(data.getTitle());

        ImageLoader.loadChildModeImage(getContext(), iv, data.getCover());

        // The top view is shown only for the row at adapter position 0, so it appears once, above
        // the first entry.
        if (holder.getAdapterPosition() == 0) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        // A mark name with any empty color hides the tip, the same as having no mark name at all.
        if (!TextUtils.isEmpty(data.getCornerMarkName())) {
            if (!TextUtils.isEmpty(data.getLeftBgColour()) && !TextUtils.isEmpty(data.getRightBgColour()) && !TextUtils.isEmpty(data.getNameColor())) {
               CornerMarkDrawer.showCornerMark(data.getLeftBgColour(),
                       data.getRightBgColour(),data.getNameColor(),data.getCornerMarkName(),8,tvTip);
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
            }
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps payments and the list handed to setNewInstance as the same reference.
     */
    public void setPayments(List<PaymentListBean> payments) {
        this.payments = payments;
        setNewInstance(payments);
    }

    public void updatePayments(List<PaymentListBean> list) {
        // After this, payments refers to the same list that is passed to setNewInstance.
        this.payments = list;
        setNewInstance(payments);
    }

    public void setOnPaymentClickListener(OnPaymentClickListener listener) {
        this.listener = listener;
    }


    public interface OnPaymentClickListener {
        void onPaymentClick(PaymentListBean paymentListBean, int position);
    }
}
