/*
 * Shows video selections as labelled chips whose background and text colour follow two flags:
 * item.isSelect and AppConfig.isAdultMode. Tapping a chip's label reports the item and its current
 * position to a SelectionListener. The adapter does not change isSelect, so moving the highlight
 * is left to the caller updating the items.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.VideoSelectionsVO;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.AppConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectionAdapter2 extends BaseQuickAdapter<VideoSelectionsVO, BaseViewHolder> {
    public SelectionAdapter2(List<VideoSelectionsVO> items) {
        super(R.layout.item_video_selections, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder helper, final VideoSelectionsVO item) {
        TextView tv_selections = helper.itemView.findViewById(R.id.tv_selections);
        tv_selections.setText(item.selections);
        tv_selections.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
        // There are four combinations. Selected in adult mode uses adult_yes with black text, and
        // selected otherwise uses child_yes with white. Unselected in adult mode uses adult_no
        // with common_title, and unselected otherwise uses child_no with mode_children.
        if (item.isSelect){
            if (AppConfig.isAdultMode()) {
                tv_selections.setBackgroundResource(R.drawable.shape_selections_adult_yes);
                tv_selections.setTextColor(getContext().getResources().getColor(R.color.black));
            } else {
                tv_selections.setBackgroundResource(R.drawable.shape_selections_child_yes);
                tv_selections.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }else {
            if (AppConfig.isAdultMode()) {
                tv_selections.setBackgroundResource(R.drawable.shape_selections_adult_no);
                tv_selections.setTextColor(getContext().getResources().getColor(R.color.common_title));
            } else {
                tv_selections.setBackgroundResource(R.drawable.shape_selections_child_no);
                tv_selections.setTextColor(getContext().getResources().getColor(R.color.mode_children));
            }
        }
        // Only the label is clickable, and the listener is called without a null check, so
        // setListener must come first. The position is read at tap time.
        tv_selections.setOnClickListener(v -> listener.onSelect(item,helper.getAdapterPosition()));
    }

    public List<VideoSelectionsVO> items = new ArrayList<>();

    /**
     * Passes the same list reference to setNewInstance that it stores in items.
     */
    public void setData(List<VideoSelectionsVO> items) {
        this.items = items;
        setNewInstance(items);
    }


    public interface SelectionListener {
        void onSelect(VideoSelectionsVO videoSelectionsVO, int position);
    }

    public SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
