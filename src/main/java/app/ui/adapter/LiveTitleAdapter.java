/*
 * Shows a horizontal strip of day tabs for a sports live schedule. Each tab shows the day as
 * "MM/dd", or "今天" when it is marked as today. The selected tab uses the large text view and the
 * others use the small one. A tap on a tab that is not selected goes to the TitleClickListener
 * with the bean and its adapter position.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.SportLiveTitleBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveTitleAdapter extends BaseQuickAdapter<SportLiveTitleBean, BaseViewHolder> {

    public List<SportLiveTitleBean> items = new ArrayList<>();

    public LiveTitleAdapter(List<SportLiveTitleBean> datas) {
        super(R.layout.soprtlivetitleitem, datas);
        items = datas;
    }

    @Override
    public void convert(final BaseViewHolder holder, final SportLiveTitleBean bean) {
        View vLeft = holder.itemView.findViewById(R.id.v_left);
        TextView tv = (TextView) holder.itemView.findViewById(R.id.text);
        TextView tvbig = (TextView) holder.itemView.findViewById(R.id.text_big);

        if (holder.getAdapterPosition() == 0) {
            vLeft.setVisibility(View.VISIBLE);
        } else {
            vLeft.setVisibility(View.GONE);
        }
        // The day is parsed as "yyyy-MM-dd" and formatted again as "MM/dd". When it is empty or
        // fails to parse, both text views keep the text they already had.
        if (!TextUtils.isEmpty(bean.getDay())) {
            try {

                Date mdate = new SimpleDateFormat("yyyy-MM-dd").parse(bean.getDay());
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
                // Only the value "0" shows the date; any other value shows "今天". getIsToday() must
                // not be null, because equals is called on it.
                if (bean.getIsToday().equals("0")) {

                    tv.setText(dateFormat.format(mdate));
                    tvbig.setText(dateFormat.format(mdate));
                } else {

                    tv.setText("今天");
                    tvbig.setText("今天");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // INVISIBLE, unlike GONE, keeps the space of the hidden view, so a selected and an
        // unselected tab take the same width. Only the visible view gets a background here.
        if (bean.isSelect()) {
            tvbig.setVisibility(View.VISIBLE);
            tv.setVisibility(View.INVISIBLE);
            tvbig.setBackgroundResource(R.drawable.shape_new_live_time_bg);
        } else {
            tvbig.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(R.drawable.shape_new_live_time_unselect_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the selected tab is ignored. A tap on any other tab calls clickListener
                // directly, so setClickListener must be called before the user can tap.
                if (bean.isSelect()) {

                } else {
                    clickListener.onItemClick(bean, holder.getAdapterPosition());
                }

            }
        });
    }

    public TitleClickListener clickListener;

    public void updateData(List<SportLiveTitleBean> datas) {
        items = datas;
        setNewInstance(datas);
    }

    public void setClickListener(TitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TitleClickListener {
        void onItemClick(SportLiveTitleBean bean, int position);
    }

}
