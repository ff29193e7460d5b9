/*
 * Renders one banner page as a three-column grid of media items and passes item clicks, page
 * changes and clicks on the grid to one BannerItemListener. The banner calls createView first,
 * which inflates the page and keeps its RecyclerView, and then onBind, which builds a new
 * PlayingCourseAdapter for that page's list and wires up the callbacks.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import app.util.ViewUtils;
import app.movi.adapter.PlayingCourseAdapter;

import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class BannerListItem implements MZViewHolder<List<CurrentMediasBean>> {

    public PlayingCourseAdapter adapter;
    public RecyclerView recyclerView;

    public BannerItemListener listener;

    /**
     * Passed to the adapter as its title id inside onBind, so setKeyword must run before the page
     * is bound to take effect.
     */
    public String keyword;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_banner_list, null);
        // recyclerView is assigned only here, so onBind relies on createView having run first on
        // this holder.
        recyclerView = view.findViewById(R.id.rv);
        return view;
    }

    @Override
    public void onBind(Context context, int position, List<CurrentMediasBean> data) {
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        // Every bind creates a new adapter, so the adapter field always points at the page bound
        // last.
        adapter = new PlayingCourseAdapter(context);
        adapter.setList(data);
        recyclerView.setAdapter(adapter);
        adapter.setTitleId(keyword);
        adapter.setPageOffset(position);
        // 每页 9 项，换算成整体列表中的位置
        adapter.setOnItemClickListener((parent, view1, position1) -> {
            if (listener != null) {
                listener.onItemClick(position * 9 + position1);
            }
        });
        adapter.setListener(pageIndex -> {
            if (listener != null) {
                listener.onPageChange(pageIndex);
            }
        });
        // The view that ViewUtils reports is forwarded unchanged as the header view.
        ViewUtils.setOnClickCallback(recyclerView, view -> {
            if (listener != null) {
                listener.onHeaderClick(view);
            }
        });
    }


    public void setListener(BannerItemListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public interface BannerItemListener {
        void onItemClick(int position);

        void onHeaderClick(View headerView);

        void onPageChange(int page);
    }

}
