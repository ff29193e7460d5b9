// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, written for this project: a
// RecyclerView adapter over a list of items, one layout per row, bound by convert(holder, item).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final int mLayoutResId;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;
    private Context mContext;
    // Holders whose row already reports item clicks.
    private final Set<VH> mClickBound = Collections.newSetFromMap(new WeakHashMap<>());

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    // The list given is the adapter's data itself (not a copy); null starts an empty list.
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data != null ? data : new ArrayList<>();
    }

    // ---- binding ----

    protected abstract void convert(VH holder, T item);

    // Called for a partial rebind (notifyItemChanged with a payload); payloads is never empty.
    protected void convert(VH holder, T item, List<?> payloads) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        VH holder = (VH) new BaseViewHolder(view);
        bindItemClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItemClick(holder);
        convert(holder, mData.get(position));
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        bindItemClick(holder);
        convert(holder, mData.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    // ---- data ----

    // The adapter's own list: changes made to it show after a notify call.
    public List<T> getData() {
        return mData;
    }

    // The context of the list this adapter is set on.
    public Context getContext() {
        if (mRecyclerView != null) {
            return mRecyclerView.getContext();
        }
        if (mContext == null) {
            throw new IllegalStateException(this + " is not attached to a RecyclerView");
        }
        return mContext;
    }

    // The item's index in the data, or -1.
    public int getItemPosition(T item) {
        return item != null ? mData.indexOf(item) : -1;
    }

    // The given list becomes the data (a new empty one for null), and the list redraws.
    // The app's callers keep the list they pass and later add to it or clear it, then call
    // notifyDataSetChanged, so the list is kept, not copied.
    @SuppressWarnings("unchecked")
    public void setList(List<? extends T> list) {
        mData = list != null ? (List<T>) list : new ArrayList<>();
        notifyDataSetChanged();
    }

    // The given list becomes the data itself (a new empty one for null), and the
    // list redraws.
    public void setNewInstance(List<T> list) {
        mData = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    // ---- clicks ----

    // The listener is told the adapter position of each row tapped.
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void bindItemClick(VH holder) {
        if (mOnItemClickListener == null || mClickBound.contains(holder)) {
            return;
        }
        mClickBound.add(holder);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
    }
}
