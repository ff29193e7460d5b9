/*
 * Lists card equities (CardVipModel.CardEquities) in myvipprivilegeitem rows showing a description
 * and a picture. A leading spacer appears only on the first row, and taps are reported as the
 * adapter position. setEquities replaces both the local field and the adapter's data through
 * setNewInstance.
 */
package app.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CardVipModel;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EquityAdapter extends BaseQuickAdapter<CardVipModel.CardEquities, BaseViewHolder> {

    public List<CardVipModel.CardEquities> equities=new ArrayList<>();
    public OnEquityClickListener listener;
    public EquityAdapter(List<CardVipModel.CardEquities> equities) {
        super(R.layout.myvipprivilegeitem, equities);
        this.equities = equities;
    }


    @Override
    public void convert(BaseViewHolder holder, CardVipModel.CardEquities bean) {
        View topView= holder.itemView.findViewById(R.id.v_left);
        TextView titleText= holder.itemView.findViewById(R.id.tv_text);
        ImageView coverImage=holder.itemView.findViewById(R.id.iv_cover);

        // Only position 0 shows v_left. The else branch must hide it explicitly, because a
        // recycled row may have shown it before.
        if (holder.getAdapterPosition() == 0) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }

        // A null or empty description becomes an empty string.
        titleText.setText(TextUtils.isEmpty(bean.getDescription())?"":bean.getDescription());

        ImageLoader.loadImageWithDefault(getContext(), coverImage, bean.getPicUrl());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is read when the tap happens, not captured at bind, so it
                    // reflects any moves since the row was bound.
                    listener.onEquityClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setEquities(List<CardVipModel.CardEquities> equities) {
        this.equities = equities;
        setNewInstance(equities);
    }

    public void setListener(OnEquityClickListener listener) {
        this.listener = listener;
    }

    public interface OnEquityClickListener {
        void onEquityClick(int position);
    }
}
