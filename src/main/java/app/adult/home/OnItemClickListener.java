package app.adult.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import g.j.a.d.a.b0.g_2;

/**
 * Row click of a BaseQuickAdapter list, under the name the home fragments implement.
 */
public interface OnItemClickListener extends g_2 {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default void a(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }
}
