package lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List adapter of one row layout, bound by convert(holder, item); setNewData replaces its items.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The given list becomes the data (an empty one for null) and the list redraws.
     */
    public void setNewData(List<T> data) {
        setNewInstance(data);
    }
}
