/*
 * Lists ShareChannelBean entries as icon-and-name rows and tells a listener which row was tapped,
 * by position only. Each holder gets its click handler once, in onCreateViewHolder.
 * onBindViewHolder just sets the icon resource and name from the list.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.bean.ShareChannelBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShareChannelAdapter2 extends RecyclerView.Adapter<ShareChannelAdapter2.ViewHolder> {
    public OnShareClickListener listener;
    public List<ShareChannelBean> channels;

    public ShareChannelAdapter2(List<ShareChannelBean> channels) {
        this.channels = channels;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShareChannelBean item = channels.get(position);
        holder.icon.setImageResource(item.getRes());
        holder.name.setText(item.getName());
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_video_details_share, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // The position is read when the tap happens rather than captured at creation, so it stays
        // correct after the holder is rebound to another row. The caller maps it back into its own
        // list.
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            listener.onShareClick(position);
        });
        return holder;
    }

    /**
     * The listener must be set before any row is tapped, because the click handler calls it
     * directly.
     */
    public void setListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_dialog_video_details_share_item_logo);
            name = itemView.findViewById(R.id.tv_dialog_video_details_share_item_name);
        }
    }

    public interface OnShareClickListener {

        void onShareClick(int position);
    }
}
