/*
 * Shows each string as one tag label in tv_name. FollowCommentAdapter builds one of these per row
 * from a comma-split tag string.
 */
package app.ui.adapter;

import android.widget.TextView;

import cn.soldemex.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecommendTagAdapter(List<String> items) {
        super(R.layout.followrecommendtagsitem, items);
        this.items = items;
    }

    @Override
    public void convert(final BaseViewHolder helper, final String item) {
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        tv_name.setText(item);
    }

    public List<String> items = new ArrayList<>();

    /**
     * Keeps the items field and the list given to setNewInstance as the same reference, as the
     * constructor does.
     */
    public void setData(List<String> items) {
        this.items = items;
        setNewInstance(items);
    }

    public interface TagClickListener {
        void onTagClick(String tag, int position);
    }

    public TagClickListener listener;

    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }
}
