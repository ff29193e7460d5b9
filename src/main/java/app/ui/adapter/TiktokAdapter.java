/*
 * Supplies one item_tiktok_layout row per SpotBean without binding any data to it.
 * onCreateViewHolder inflates the layout with the stored context, and onBindViewHolder only logs
 * the position. The row count follows the size of the spot list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.SpotBean;

import java.util.List;

public class TiktokAdapter extends RecyclerView.Adapter<TiktokAdapter.ViewHolder> {

    public Context context;
    public List<SpotBean> spots;

    public TiktokAdapter(Context context, List<SpotBean> videoItemBeans) {
        this.context= context;
        this.spots = videoItemBeans;
    }

    @Override
    public int getItemCount() {
        return spots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TiktokAdapter.ViewHolder holder, int position) {
        // Only logs the bound position; the row's views keep whatever the layout defines.
        com.andview.refreshview.utils.LogUtils.d("onBindViewHolder=" + position);
    }

    @NonNull
    @Override
    public TiktokAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_tiktok_layout, parent, false));
    }

    /**
     * Holds only itemView and looks up no child views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
