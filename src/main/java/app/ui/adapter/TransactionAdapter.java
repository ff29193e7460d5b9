/*
 * Binds payment records, each showing a description, a pay date, and either an amount or a seal
 * image. Records whose pay channel equals ACTIVITY_PRIZE show the seal and hide the amount. All
 * other records show the amount and hide the seal. Each position has its own view type. Only
 * holders made by onCreateViewHolder look up their views.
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
import cn.soldemex.edu.model.RecordDateBean;
import cn.soldemex.edu.model.bean.TestVipItemBean;

import java.util.List;

public class TransactionAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<TransactionAdapter.TransactionViewHolder> {
    public List<RecordDateBean> beans;
    /**
     * Stored by setOnVipItemClickListener. onBindViewHolder does not use it.
     */
    public OnVipItemClickListener listener;
    public Context context;

    public TransactionAdapter(Context context, List<RecordDateBean> beans) {
        this.beans = beans;
        this.context = context;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(TransactionViewHolder holder, int position, boolean isGrid) {
        RecordDateBean bean = beans.get(position);
        holder.titleView.setText(bean.getDescription());
        holder.timeView.setText("支付时间：" + bean.getPayDate());
        // The string literal is on the left of equals, so a null pay channel takes the else branch
        // and shows an amount.
        if("ACTIVITY_PRIZE".equals(bean.getPayChannel())){
            holder.sealView.setVisibility(View.VISIBLE);
            holder.moneyView.setVisibility(View.GONE);
        }else{
            // Both views have their visibility set on every bind, so a recycled holder never keeps
            // the other branch's state.
            holder.moneyView.setVisibility(View.VISIBLE);
            holder.sealView.setVisibility(View.GONE);
            holder.moneyView.setText("实付金额：¥"+bean.getPaymentAmount());
        }
    }

    @Override
    public int getAdapterItemCount() {
        return beans.size();
    }

    @Override
    public int getAdapterItemViewType(int pos) {
        // Every position gets its own view type, so holders are never shared between rows.
        return pos;
    }

    @Override
    public TransactionViewHolder getViewHolder(View view) {
        // Holders built here pass findView false, so their view fields stay null. Only holders
        // from onCreateViewHolder have titleView, timeView, moneyView and sealView set.
        return new TransactionViewHolder(view, false);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isGrid) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_list_item, parent, false);

        return new TransactionViewHolder(view, true);
    }

    @Override
    public void onViewRecycled(@NonNull TransactionViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnVipItemClickListener(OnVipItemClickListener listener) {
        this.listener = listener;
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView moneyView;
        public ImageView sealView;

        public TransactionViewHolder(View itemView, boolean findView) {
            super(itemView);
            if (findView) {
                titleView = itemView.findViewById(R.id.tv_rl_title);
                timeView = itemView.findViewById(R.id.tv_rl_time);
                moneyView = itemView.findViewById(R.id.tv_rl_money);
                sealView = itemView.findViewById(R.id.iv_seal);
            }
        }
    }

    public interface OnVipItemClickListener {

        void onVipItemClick(TestVipItemBean bean);
    }
}
