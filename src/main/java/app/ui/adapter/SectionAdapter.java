/*
 * Shows a list of time points as a timeline: each row has a description and a display timestamp,
 * the first row has a start marker, and every row except the last has a bottom connector. The
 * selected look, read from each bean's isSelect flag, picks its drawable and text colors from
 * AppConfig.isTypeOne(). Taps report the bean and the current adapter position to a
 * SectionListener. The items field is used to find the last row, so it has to stay the same list
 * the base adapter shows, which the constructor and setItems both ensure.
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

public class SectionAdapter extends BaseQuickAdapter<MovititlePointBean, BaseViewHolder> {
    public SectionListener listener;

    public void setItems(List<MovititlePointBean> items) {
        // Both assignments refer to one list, which convert relies on when it compares positions
        // with items.size().
        this.items = items;
        setNewInstance(items);
    }

    /**
     * Replaced by the constructor's argument, because the constructor body runs after this
     * initializer.
     */
    public List<MovititlePointBean> items = new ArrayList<>();

    public SectionAdapter(List<MovititlePointBean> items) {
        super(R.layout.sectionitem, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder holder, final MovititlePointBean item) {
        View v_start = holder.itemView.findViewById(R.id.v_start);
        View v_bottom = holder.itemView.findViewById(R.id.v_bottom);
        ImageView iv_image = holder.itemView.findViewById(R.id.iv_image);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        tv_name.setText(item.getPointDesc());
        tv_time.setText(item.getShowpointTimestamp());
        if (holder.getAdapterPosition() == 0) {
            v_start.setVisibility(View.VISIBLE);
        } else {
            v_start.setVisibility(View.GONE);
        }
        // When ObjectUtils.isEmpty(items) holds, every row keeps its bottom connector.
        if (!ObjectUtils.isEmpty(items)) {
            // Example: with 5 items, only position 4 hides its bottom connector. The test uses the
            // items field, not the base adapter's data, so a different list assigned here would
            // move that choice.
            if (holder.getAdapterPosition() == items.size() - 1) {
                v_bottom.setVisibility(View.GONE);
            } else {
                v_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            v_bottom.setVisibility(View.VISIBLE);
        }
        if (item.isSelect()) {
            // Selected rows use one drawable and color when isTypeOne() is true and a second pair
            // otherwise. The time color's test is written negated with its branches swapped, so
            // name and time always share a color.
            iv_image.setImageResource(AppConfig.isTypeOne() ? R.drawable.shape_adultchapeselect : R.drawable.shape_child_chapeselect);
            tv_name.setTextColor(Color.parseColor(AppConfig.isTypeOne() ? "#ED0022" : "#ff852d"));
            tv_time.setTextColor(Color.parseColor(!AppConfig.isTypeOne() ? "#ff852d" : "#ED0022"));
        } else {
            // Unselected rows use the same drawable and colors whatever AppConfig reports, and
            // bind explicitly so a reused view loses any selected styling.
            iv_image.setImageResource(R.drawable.shape_adultchapeunselect);
            tv_name.setTextColor(Color.parseColor("#E2E3E5"));
            tv_time.setTextColor(Color.parseColor("#8C8C8C"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it reflects moves since binding.
                    listener.onSectionClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface SectionListener {
        void onSectionClick(MovititlePointBean pointBean, int position);
    }

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }
}
