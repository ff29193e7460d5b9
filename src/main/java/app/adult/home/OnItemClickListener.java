package app.adult.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Row click of a BaseQuickAdapter list, under the name the home fragments implement.
 */
public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
