/*
 * Fills each grid cell with one SchoolBean: its name goes in the title view, and an image is
 * loaded from its schoolBadgeColour field with the fragment's host activity as context. A new
 * click listener is attached on every bind, so a recycled cell always opens the school it
 * currently shows.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.eduBean.SchoolBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {

    final EduMxmsFragment fragment;

    SchoolAdapter(EduMxmsFragment fragment, int edu_mxms_reitem) {
        super(edu_mxms_reitem);
        this.fragment = fragment;
    }

    // 适配器的上下文，供点击监听访问
    static Context contextOf(SchoolAdapter adapter) {
        // Lets SchoolClickListener reach the adapter's context for its click report.
        return adapter.getContext();
    }

    @Override
    public void convert(BaseViewHolder holder, SchoolBean item) {
        TextView textView = holder.itemView.findViewById(R.id.title);
        textView.setText(item.name);
        textView.setSelected(true);
        ImageView imageView = holder.itemView.findViewById(R.id.image);
        ImageLoader.loadImageFallback(EduMxmsFragment.getEduActivity(fragment), imageView, item.schoolBadgeColour);

        holder.itemView.setOnClickListener(new SchoolClickListener(this, item));
    }
}
