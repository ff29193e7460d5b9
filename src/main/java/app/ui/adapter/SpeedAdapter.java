/*
 * Shows FunctionSpeedModel choices as text rows with the selected one styled differently, and lets
 * a tap both report the choice and move the selection to it. Click handlers are attached once per
 * holder in onCreateViewHolder. Each tap updates the isSelect flags in the shared list and rebinds
 * every row. onBindViewHolder then restyles each row from those flags.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.FunctionSpeedModel;

import com.blankj.utilcode.util.ColorUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.ViewHolder> {
    public List<FunctionSpeedModel> speeds;

    public OnSpeedClickListener listener;

    public SpeedAdapter(List<FunctionSpeedModel> speeds) {
        this.speeds = speeds;
    }

    @Override
    public int getItemCount() {
        return speeds.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // Selected rows get the red colour at 18sp and the others #8c8c8c at 15sp. Both branches
        // set size and colour, so recycled rows lose their old styling.
        if (speeds.get(position).isSelect()){
            holder.nameText.setTextColor(ColorUtils.getColor(R.color.red));
            holder.nameText.setTextSize(18);
        }else {
            holder.nameText.setTextColor(ColorUtils.string2Int("#8c8c8c"));
            holder.nameText.setTextSize(15);
        }
        holder.nameText.setText(speeds.get(position).getName());
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_video_details_speed, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION is reported when the holder has been removed or the data changed before
            // the next layout; the tap is dropped then.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener sees the item before its flags change, so inside onSpeedClick the
            // previous selection is still marked.
            listener.onSpeedClick(position, speeds.get(position));
            if (speeds.size() > 0){
                // Only the tapped index ends up selected. For example, tapping position 2 of four
                // clears positions 0, 1 and 3.
                for (int i = 0; i < speeds.size(); i++){
                    if (position == i){
                        speeds.get(i).setSelect(true);
                    }else {
                        speeds.get(i).setSelect(false);
                    }
                }
            }
            // A full rebind, so every row's colour and size reflect the new flags.
            notifyDataSetChanged();
        });
        return holder;
    }

    public void setListener(OnSpeedClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_dialog_video_details_speed_item_name);

        }
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(int position, FunctionSpeedModel s);
    }
}
