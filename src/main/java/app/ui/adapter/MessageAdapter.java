/*
 * Binds MessageVO entries to the item_message layout, filling the vipName, date and other text
 * views from the matching fields and giving each the application's regular typeface.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.bean.MessageVO;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * Rows come from onCreateViewHolder, which looks up the text views. Holders built by getViewHolder from a bare root view leave
 * them null.
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageAdapter.MessageViewHolder> {

    /**
     * Held by reference, and getAdapterItemCount reads its size on every call, so a change to the
     * list shows once the adapter is notified.
     */
    public List<MessageVO> messages;
    public Context context;

    public MessageAdapter(Context context, List<MessageVO> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position, boolean isItem) {
        // The position indexes straight into messages, so it must be below messages.size(), which
        // is what getAdapterItemCount reports.
        MessageVO data = messages.get(position);
        holder.vipName.setText(data.vipName);
        holder.date.setText(data.date);
        holder.other.setText(data.other);

        // The typeface is fetched from SleafApplication on each bind and applied to all three
        // fields.
        holder.vipName.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.date.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        holder.other.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never shared
        // between positions.
        return position;
    }

    @Override
    public int getAdapterItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder getViewHolder(View root) {
        // Holders made here have other, vipName and date left null. onBindViewHolder dereferences those fields,
        // so only holders from onCreateViewHolder may be bound there.
        return new MessageViewHolder(root, false);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView other;
        public TextView vipName;
        public TextView date;

        public MessageViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                other = itemView.findViewById(R.id.tv_other);
                vipName = itemView.findViewById(R.id.tv_vip_name);
                date = itemView.findViewById(R.id.tv_date);
            }

        }
    }

}
