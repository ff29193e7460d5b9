/*
 * Shows search results as rows of cover image, formatted duration, title and subtitle, and reports
 * a tapped row to an AdultSearchListener. The constructor and setData point the public items field
 * at the same list they hand to the base adapter. convert sets every view again on each call,
 * because rows are recycled and would otherwise keep the previous item's content.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.AdultSearchShortBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;
import app.util.TimeFormatUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdultSearchAdapter extends BaseQuickAdapter<AdultSearchShortBean, BaseViewHolder> {
    public AdultSearchAdapter(List<AdultSearchShortBean> items) {
        super(R.layout.adultsearchshortitem, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder helper, final AdultSearchShortBean item) {
        TextView tv_duration = helper.itemView.findViewById(R.id.tv_duration);
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        ImageView iv_image = helper.itemView.findViewById(R.id.iv_image);
        TextView tv_content = helper.itemView.findViewById(R.id.tv_content);
        tv_duration.setText(TimeFormatUtil.formatDuration(item.getDuration()));
        tv_title.setText(item.getTitle());
        tv_content.setText(item.getSubTitle());
        ImageLoader.loadImageWithTransversal(getContext(), iv_image, item.getCoverUrl());
        // The whole row is the click target. The handler calls listener without a null check, so
        // setListener has to run before any row can be tapped.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    public List<AdultSearchShortBean> items = new ArrayList<>();

    /**
     * Stores the list and passes that same reference to setNewInstance, so items and the list
     * given to the base adapter are one object.
     */
    public void setData(List<AdultSearchShortBean> items) {
        this.items = items;
        setNewInstance(items);
    }

    public interface AdultSearchListener {
        void onItemClick(AdultSearchShortBean videoBean);
    }

    public AdultSearchListener listener;

    public void setListener(AdultSearchListener listener) {
        this.listener = listener;
    }
}
