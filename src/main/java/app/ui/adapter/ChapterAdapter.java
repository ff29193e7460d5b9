/*
 * Lists a video's chapter points as rows of description and timestamp, marks the first and last
 * rows, and highlights selected points. Taps go to a PointClickListener together with the row's
 * current position. The highlight comes only from item.isSelect, and its colours depend on
 * AppConfig.isAdultMode. Nothing in this adapter changes isSelect, so the caller must update the
 * items and refresh the list.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.MovititlePointBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends BaseQuickAdapter<MovititlePointBean, BaseViewHolder> {
    public ChapterAdapter(List<MovititlePointBean> items) {
        super(R.layout.full_chapter_section_item, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder helper, final MovititlePointBean item) {
        View v_start = helper.itemView.findViewById(R.id.v_start);
        View v_bottom = helper.itemView.findViewById(R.id.v_bottom);
        ImageView iv_image = helper.itemView.findViewById(R.id.iv_image);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        tv_name.setText(item.getPointDesc());
        tv_time.setText(item.getShowpointTimestamp());
        // v_start is shown only on the first row. Both branches set visibility because a recycled
        // row may carry the other state.
        if (helper.getAdapterPosition() == 0) {
            v_start.setVisibility(View.VISIBLE);
        } else {
            v_start.setVisibility(View.GONE);
        }
        // The position is compared with the items field, which the constructor and setData keep
        // equal to the displayed list. With five points, position 4 hides v_bottom and positions 0
        // to 3 show it. A null or empty items field leaves v_bottom visible.
        if (!ObjectUtils.isEmpty(items) && helper.getAdapterPosition() == (items.size() - 1)) {
            v_bottom.setVisibility(View.GONE);
        } else {
            v_bottom.setVisibility(View.VISIBLE);
        }
        // Selected rows use #ED0022 text in adult mode and #ff852d otherwise. Unselected rows use
        // fixed colours for name and time.
        if (item.isSelect()) {
            if (AppConfig.isAdultMode()) {
                iv_image.setImageResource(R.drawable.shape_child_chapeselect);
            } else {
                iv_image.setImageResource(R.drawable.shape_child_chapeselect);
            }
            if (AppConfig.isAdultMode()) {
                tv_name.setTextColor(Color.parseColor("#ED0022"));
            } else {
                tv_name.setTextColor(Color.parseColor("#ff852d"));
            }
            if (AppConfig.isAdultMode()) {
                tv_time.setTextColor(Color.parseColor("#ED0022"));
            } else {
                tv_time.setTextColor(Color.parseColor("#ff852d"));
            }
        } else {
            iv_image.setImageResource(R.drawable.shape_child_chapeselect);
            tv_name.setTextColor(Color.parseColor("#E2E3E5"));
            tv_time.setTextColor(Color.parseColor("#8C8C8C"));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves since binding.
                // RecyclerView reports NO_POSITION (-1) while the row is being removed.
                if (listener != null) {
                    listener.onPointClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public List<MovititlePointBean> items = new ArrayList<>();

    public void setData(List<MovititlePointBean> items) {
        this.items = items;
        setNewInstance(items);
    }

    public interface PointClickListener {
        void onPointClick(MovititlePointBean point, int position);
    }

    public PointClickListener listener;

    public void setListener(PointClickListener listener) {
        this.listener = listener;
    }
}
