/*
 * Shows AdultSearchContentBean items in the adult_searchmore_item layout and computes a cell size
 * that splits the screen width into three. replaceItems computes itemWidth and itemHeight and only
 * then hands the list to setNewInstance. Until the first replaceItems, both sizes are 0. convert
 * loads the cover, sets the title, shows the subtitle only when it has text, and sends taps to the
 * listener, which must be set before the first tap.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.AdultSearchContentBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ImageLoader;
import app.util.DensityUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdultSearchMoreAdapter extends BaseQuickAdapter<AdultSearchContentBean, BaseViewHolder> {
    public List<AdultSearchContentBean> items = new ArrayList<>();
    public AdultSearchMoreClickListener clickListener;
    /**
     * Pixel size of one cell. Both values stay 0 until replaceItems computes them from the current
     * screen width and density.
     */
    public int itemWidth, itemHeight;

    public AdultSearchMoreAdapter(List<AdultSearchContentBean> items) {
        super(R.layout.adult_searchmore_item, items);
        this.items = items;
    }

    /**
     * Replaces the layout's params with new LinearLayout.LayoutParams, so the parent must be a
     * LinearLayout, and any margins held in the old params are dropped.
     */
    private void applyItemSize(RelativeLayout layout) {
        layout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
    }

    public void replaceItems(List<AdultSearchContentBean> items) {
        this.items = items;
        // Recomputed on each replace, before setNewInstance. Example: if ScreenUtils.getScreenWidth() returns 1080 at density 3, the
        // width is (1080 - 90) / 3 = 330px and 177dp gives a height of 531px.
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 30)) / 3;
        itemHeight = DensityUtils.dp2px(getContext(), 177.0f);
        setNewInstance(items);
    }

    public void setClickListener(AdultSearchMoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final AdultSearchContentBean item) {
        ImageView img_photo = helper.itemView.findViewById(R.id.img_photo);
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        TextView tv_subtitle = helper.itemView.findViewById(R.id.tv_subtitle);

        ImageLoader.loadImageFallback(getContext(), img_photo, item.getCover());
        tv_title.setText(item.getTitle());
        // The text is set only in the visible branch. A hidden subtitle may keep a recycled row's
        // old text, but it is GONE, so nothing is shown.
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setText(item.getSubTitle());
        } else {
            tv_subtitle.setVisibility(View.GONE);
        }
        // The listener is called without a null check, so setClickListener must run before rows
        // can be tapped.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                clickListener.onItemClick(item);
            }
        });
    }

    public interface AdultSearchMoreClickListener {
        void onItemClick(AdultSearchContentBean data);
    }
}
