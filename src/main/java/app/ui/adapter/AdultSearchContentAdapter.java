/*
 * Binds AdultSearchContentBean items into rows of the adultsearchcontentitem layout through
 * BaseQuickAdapter. For each item, convert fills the cover, title and subtitle and forwards row
 * taps to the listener set by setClickListener. replaceItems swaps in a new list and keeps the
 * public items field and the adapter's data on that same list. The listener must be set before any
 * row is tapped, because the click handler calls it without checking for null.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.AdultSearchContentBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdultSearchContentAdapter extends BaseQuickAdapter<AdultSearchContentBean, BaseViewHolder> {
    public List<AdultSearchContentBean> items = new ArrayList<>();
    public AdultSearchClickListener clickListener;

    public AdultSearchContentAdapter(List<AdultSearchContentBean> items) {
        super(R.layout.adultsearchcontentitem, items);
        this.items = items;
    }


    public void replaceItems(List<AdultSearchContentBean> items) {
        this.items = items;
        setNewInstance(items);
    }

    public void setClickListener(AdultSearchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final AdultSearchContentBean item) {
        View v_left = helper.itemView.findViewById(R.id.v_left);
        ImageView img_photo = helper.itemView.findViewById(R.id.img_photo);
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView tv_subtitle = helper.itemView.findViewById(R.id.tv_subtitle);

        // Only the row at adapter position 0 shows v_left. Both branches are needed because rows
        // are recycled, so a view last bound at position 0 would otherwise keep it visible.
        if (helper.getAdapterPosition() == 0) {
            v_left.setVisibility(View.VISIBLE);
        } else {
            v_left.setVisibility(View.GONE);
        }
        ImageLoader.loadImageWithDefault(getContext(), img_photo, item.getCover());
        tv_title.setText(item.getTitle());
        tv_subtitle.setText(item.getSubTitle());
        // An empty or null subtitle hides tv_subtitle, so no blank line takes up space under the
        // title.
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            tv_subtitle.setVisibility(View.VISIBLE);
        } else {
            tv_subtitle.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a tap reports the item this recycled row
        // shows now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                clickListener.onItemClick(item);
            }
        });
    }


    public interface AdultSearchClickListener {
        void onItemClick(AdultSearchContentBean data);
    }
}
