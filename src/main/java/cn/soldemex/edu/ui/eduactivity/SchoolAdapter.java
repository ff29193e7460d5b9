/*
 * Renders each SchoolBean as a grid cell with its name and badge image, and attaches a click
 * listener bound to that row's bean. It keeps the owning MxmsActivity so that the listener can
 * read its search state and adapter.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduBean.SchoolBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {
    final MxmsActivity activity;

    public SchoolAdapter(MxmsActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    /**
     * Gives SchoolClickListener, in the same package, access to the adapter's context.
     */
    Context getItemContext() {
        return getContext();
    }

    @Override
    public void convert(BaseViewHolder holder, SchoolBean bean) {
        View imageview = holder.itemView.findViewById(R.id.viewlin);
        // Positions 0 and 1 are the first row of MxmsActivity's two-column grid, so only those
        // cells show viewlin.
        if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == 1) {
            imageview.setVisibility(View.VISIBLE);
        } else {
            imageview.setVisibility(View.GONE);
        }
        TextView title = holder.itemView.findViewById(R.id.title);
        title.setText(bean.name);
        title.setSelected(true);
        ImageView image = holder.itemView.findViewById(R.id.image);
        ImageLoader.loadImageFallback(activity, image, bean.schoolBadgeColour);
        // A new listener is created on every bind, so a recycled cell always opens the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new SchoolClickListener(this, bean));
    }
}
