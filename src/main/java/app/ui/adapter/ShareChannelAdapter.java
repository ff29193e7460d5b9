/*
 * Shows share channels as an icon and a name, in list order. One click handler is attached to each
 * holder when it is created. It reads the holder's current position at click time and passes only
 * that position to the listener. The name color depends on the AppConfig type: types two and four
 * get one color, and every other type gets another.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.bean.ShareChannelBean;

import app.util.AppConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShareChannelAdapter extends RecyclerView.Adapter<ShareChannelAdapter.ShareViewHolder> {
    public List<ShareChannelBean> shareChannels;
    public OnShareClickListener listener;

    public ShareChannelAdapter(List<ShareChannelBean> shareChannels) {
        this.shareChannels = shareChannels;
    }

    @Override
    public int getItemCount() {
        return shareChannels.size();
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        // Reads the item at this position directly, so the list must hold at least getItemCount
        // entries while binding.
        ShareChannelBean shareChannelBean = shareChannels.get(position);
        holder.logoView.setImageResource(shareChannelBean.getRes());
        holder.nameView.setText(shareChannelBean.getName());
        // The name color is set on every bind, so a recycled holder never keeps the color from an
        // earlier row.
        if(AppConfig.isTypeFour()||AppConfig.isTypeTwo()){
            holder.nameView.setTextColor(Color.parseColor("#FF333333"));
        }else{
            holder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @NotNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_video_details_more, parent, false);
        ShareViewHolder shareViewHolder = new ShareViewHolder(view);
        // The position is read when the click happens, not when the holder is created, so it stays
        // right after the holder is rebound to another row.
        shareViewHolder.itemView.setOnClickListener(v -> {
            int position = shareViewHolder.getAdapterPosition();
            listener.onShareClick(position);
        });
        return shareViewHolder;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView nameView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_dialog_video_details_more_item_logo);
            nameView = itemView.findViewById(R.id.tv_dialog_video_details_more_item_name);
        }
    }

    public interface OnShareClickListener {

        void onShareClick(int position);
    }
}
