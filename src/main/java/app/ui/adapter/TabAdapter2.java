/*
 * Renders a row of tab labels with BaseQuickAdapter. The selected tab is bold, with a background
 * drawable and white text; the others are plain, on a transparent background, in light grey. Taps
 * report the tab and its adapter position at click time to TabClickListener, and only when a
 * listener is set.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.TabBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter2 extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    /**
     * The constructor and setTabs keep this pointing at the same list handed to the base class.
     */
    public List<TabBean> tabs=new ArrayList<>();

    public TabClickListener listener;

    public TabAdapter2(List<TabBean> data) {
        super(R.layout.livemoretabitem, data);
        tabs = data;

    }

    /**
     * Replaces the local reference and the base class's list, then redraws. J receives its items from the base class.
     */
    public void setTabs(List<TabBean> tabs) {
        this.tabs = tabs;
        setNewInstance(tabs);
    }

    public void setListener(TabClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void convert(BaseViewHolder helper, final TabBean item) {
        TextView v = helper.itemView.findViewById(R.id.tv_name);
        v.setText(item.getName());
        // Both branches set the typeface, background and text colour, so a recycled row never
        // keeps the other state's style.
        if (item.isIsselect()){
            v.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            v.setBackgroundResource(R.drawable.shape_more_live_bg);
            v.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            v.setBackgroundResource(R.color.transparent);
            v.setTypeface(Typeface.DEFAULT);
            v.setTextColor(Color.parseColor("#E2E3E5"));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tab is tapped, not when it is bound. While the
                    // layout is changing it can be RecyclerView.NO_POSITION (-1).
                    listener.onTabClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public interface TabClickListener {
        void onTabClick(TabBean tab, int position);
    }
}
