/*
 * Shows a list of strings as selectable rows, drawing the row at selectedIndex in red at 18sp and
 * the rest in grey at 15sp. A tap only passes the row's adapter position to the listener. The
 * adapter never changes selectedIndex itself, so moving the highlight needs selectedIndex updated
 * and the adapter notified.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;

import com.blankj.utilcode.util.ColorUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 集数列表适配器
 */

public class QuarterAdapter extends RecyclerView.Adapter<QuarterAdapter.QuarterViewHolder> {

    public List<String> items;
    /**
     * An index into items, set at construction; a value outside 0 to items.size() - 1 highlights
     * no row.
     */
    public int selectedIndex;

    public OnQuarterSelectedListener listener;

    public QuarterAdapter(List<String> data, int selectedIndex) {
        this.items = data;
        this.selectedIndex = selectedIndex;
    }

    public interface OnQuarterSelectedListener {
        void onItemClick(int index);
    }

    public void setListener(OnQuarterSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull QuarterViewHolder holder, int position) {
        // Both branches set color and size, so a reused holder never keeps the highlighted style
        // from another row.
        if (selectedIndex == position) {
            holder.title.setTextColor(ColorUtils.getColor(R.color.red));
            holder.title.setTextSize(18f);
        } else {
            holder.title.setTextColor(ColorUtils.string2Int("#8c8c8c"));
            holder.title.setTextSize(15);
        }
        holder.title.setText(items.get(position));
    }

    @NotNull
    @Override
    public QuarterViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_video_details_quarter, parent, false);
        QuarterViewHolder holder = new QuarterViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so the index reflects where the holder sits now rather than
            // where it was first bound.
            int index = holder.getAdapterPosition();
            listener.onItemClick(index);
        });
        return holder;
    }

    public static class QuarterViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public QuarterViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_dialog_video_details_quarter_item_title);
        }
    }

}
