// Stand-in for XRefreshView's BaseRecyclerAdapter (com.andview.refreshview.recyclerview), written for this project
// from the app's adapters: items come from getAdapterItemCount(), getAdapterItemViewType(), onCreateViewHolder(parent,
// viewType, isItem) and onBindViewHolder(holder, position, isItem); a load-more view may follow the last item.
package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    // View type of the load-more row; the app's own types are small non-negative numbers.
    private static final int TYPE_LOAD_MORE = -404;

    private View loadMoreView;
    private boolean loadMoreShown;

    // getViewHolder: wraps a view that is not an item (the load-more view).
    public abstract VH getViewHolder(View view);

    // onCreateViewHolder(parent, viewType, isItem) for the app's own items.
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    // onBindViewHolder(holder, position, isItem) for the app's own items.
    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    // getAdapterItemCount: the number of the app's own items.
    public abstract int getAdapterItemCount();

    // getAdapterItemViewType.
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    // setCustomLoadMoreView: the view shown after the last item while more is loading.
    public void setCustomLoadMoreView(View view) {
        loadMoreView = view;
        notifyDataSetChanged();
    }

    // The same member under another name some callers use.
    public void addFooter(View view) {
        setCustomLoadMoreView(view);
    }

    // Tells the adapter that the list it shows changed.
    public void k(List<?> list) {
        notifyDataSetChanged();
    }

    // Shows or hides the load-more row; called by XRefreshView as loading starts and stops.
    public void setLoadMoreViewShown(boolean shown) {
        if (loadMoreView == null || loadMoreShown == shown) {
            loadMoreShown = shown;
            return;
        }
        loadMoreShown = shown;
        if (shown) {
            notifyItemInserted(getAdapterItemCount());
        } else {
            notifyItemRemoved(getAdapterItemCount());
        }
    }

    private boolean hasLoadMoreRow() {
        return loadMoreView != null && loadMoreShown;
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= getAdapterItemCount() ? TYPE_LOAD_MORE : getAdapterItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            ViewParent old = loadMoreView.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(loadMoreView);
            }
            if (loadMoreView.getLayoutParams() == null) {
                loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return getViewHolder(loadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (position < getAdapterItemCount()) {
            onBindViewHolder(holder, position, true);
        }
    }
}
