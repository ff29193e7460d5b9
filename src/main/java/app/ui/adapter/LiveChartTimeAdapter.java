/*
 * Renders ChartTimeBean options as selectable tiles, each showing a name, a word limit and a
 * price, through BaseQuickAdapter's single-layout convert callback. Positions 0, 1 and 2 each have
 * their own accent text color and selected background, and every position from 3 on shares a
 * fourth pair. Unselected tiles use the shared default text color and the default background. Taps
 * go to OnChartTimeClickListener, and setChartTimes replaces the whole list through
 * setNewInstance.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.ChartTimeBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveChartTimeAdapter extends BaseQuickAdapter<ChartTimeBean, BaseViewHolder> {

    public OnChartTimeClickListener listener;
    /**
     * The constructor replaces this initial list with the adapter's data. After that, the field
     * points at the same list the adapter shows, and setChartTimes keeps it that way.
     */
    public List<ChartTimeBean> chartTimes = new ArrayList<>();

    public LiveChartTimeAdapter(List<ChartTimeBean> data) {
        super(R.layout.adapter_live_chart_time_layout, data);

        this.chartTimes = data;
    }

    @Override
    public void convert(BaseViewHolder holder, ChartTimeBean item) {

        TextView timeView = holder.itemView.findViewById(R.id.tv_time);
        TextView wordView = holder.itemView.findViewById(R.id.tv_word);
        TextView priceView = holder.itemView.findViewById(R.id.tv_coin);
        LinearLayout timeLayout = holder.itemView.findViewById(R.id.ll_time);
        // Both text colors are reset to the default before any branch runs. This stops a recycled
        // holder that showed a selected item from keeping its accent color when the new item is
        // unselected.
        timeView.setTextColor(Color.parseColor("#FF797979"));
        wordView.setTextColor(Color.parseColor("#FF797979"));
        // Styling is chosen by adapter position, not by any field of the item. For example, a
        // selected item at position 1 gets shape_chat_200_bg. A selected item at position 5 falls
        // into the last branch and gets shape_chat_2000_bg.
        if (holder.getAdapterPosition() == 0) {

            if (item.isSelected()) {

                timeView.setTextColor(Color.parseColor("#FF64A0E5"));
                wordView.setTextColor(Color.parseColor("#FF64A0E5"));
            }

            timeLayout.setBackground(ContextCompat.getDrawable(getContext(), item.isSelected() ? R.drawable.shape_chat_100_bg : R.drawable.shape_chat_default_bg));

        } else if (holder.getAdapterPosition() == 1) {

            if (item.isSelected()) {
                timeView.setTextColor(Color.parseColor("#FF65AF6A"));
                wordView.setTextColor(Color.parseColor("#FF65AF6A"));
            }
            timeLayout.setBackground(ContextCompat.getDrawable(getContext(), item.isSelected() ? R.drawable.shape_chat_200_bg : R.drawable.shape_chat_default_bg));

        } else if (holder.getAdapterPosition() == 2) {
            if (item.isSelected()) {
                timeView.setTextColor(Color.parseColor("#FFE99957"));
                wordView.setTextColor(Color.parseColor("#FFE99957"));
            }
            timeLayout.setBackground(ContextCompat.getDrawable(getContext(), item.isSelected() ? R.drawable.shape_chat_1000_bg : R.drawable.shape_chat_default_bg));

        } else {

            if (item.isSelected()) {

                timeView.setTextColor(Color.parseColor("#FFED0022"));
                wordView.setTextColor(Color.parseColor("#FFED0022"));
            }

            timeLayout.setBackground(ContextCompat.getDrawable(getContext(), item.isSelected() ? R.drawable.shape_chat_2000_bg : R.drawable.shape_chat_default_bg));
        }

        timeView.setText(item.getName());
        // The word limit and the price are shown as their numeric values, each followed by a fixed
        // suffix character.
        wordView.setText(item.getWordLimit() + "字");
        priceView.setText(item.getPrice() + "币");

        // A new click listener is attached on each bind, so it captures the item now shown in this
        // holder. setOnChartTimeClickListener must be called before the first tap, because onClick
        // calls listener directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onChartTimeClick(item);
            }
        });

    }

    public void setChartTimes(List<ChartTimeBean> chartTimes) {
        this.chartTimes = chartTimes;
        // chartTimes is replaced before setNewInstance is called with the same list.
        setNewInstance(chartTimes);
    }

    public void setOnChartTimeClickListener(OnChartTimeClickListener listener) {

        this.listener = listener;
    }

    public interface OnChartTimeClickListener {

        void onChartTimeClick(ChartTimeBean chartTime);
    }


}
