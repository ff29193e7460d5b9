/*
 * Builds one page of a banner carousel as a three-column grid of course items and forwards every
 * tap to a single BannerItemListener. createView inflates the page and keeps its RecyclerView, and
 * onBind then fills that view for one page with a fresh NewCourseAdapter given the page's items,
 * the category and the page number. Item taps are turned from page-local positions into overall
 * indices before reaching the listener. setCategory has to run before onBind, because the category
 * is read at bind time. The listener is read only when a click happens, so it may be set later.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.model.EduUnitBean;

import app.movi.adapter.NewCourseAdapter;
import app.util.ViewUtils;

import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class EduBannerHolder implements MZViewHolder<List<EduUnitBean>> {
    public RecyclerView recyclerView;
    public NewCourseAdapter adapter;
    public BannerItemListener listener;
    public String category;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_banner_list, null);
        // The cached view is used by onBind, which assumes createView has already run on this
        // holder.
        recyclerView = view.findViewById(R.id.rv);
        return view;
    }

    @Override
    public void onBind(final Context context, final int page, List<EduUnitBean> data) {
        // A new layout manager and adapter are built on every bind, so no state from a page bound
        // earlier carries over to this one.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewCourseAdapter(context);
        adapter.setList(data);
        recyclerView.setAdapter(adapter);
        adapter.setTitleId(category);
        adapter.setPageOffset(page);
        // each page shows 9 items, so the overall index is offset by the page
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                // Example: tapping position 2 on page 1 reports 9 * 1 + 2 = 11. The factor 9 is
                // fixed here and has to match how the caller split the data into pages.
                listener.onItemClick(9 * page + position);
            }
        });
        // Page selections reported by the inner adapter are passed through unchanged.
        adapter.setListener(pageIndex -> {
            if (listener != null) {
                listener.onPageSelected(pageIndex);
            }
        });
        ViewUtils.setClickListener(recyclerView, view -> {
            if (listener != null) {
                listener.onViewClick(view);
            }
        });
    }

    public void setListener(BannerItemListener listener) {
        this.listener = listener;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public interface BannerItemListener {
        void onPageSelected(int page);

        void onItemClick(int position);

        void onViewClick(View view);
    }
}
