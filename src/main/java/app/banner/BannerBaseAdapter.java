/*
 * Supports a looping pager. getItemCount adds two pages when there is more than one item, and
 * onBindViewHolder maps each list position back to a data index through getRealPosition before the
 * subclass's bindItem fills the page.
 */
package app.banner;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播（ChangeBanner）的 adapter 基类：多于一条数据时首尾各多放一页（最后一条在最前，
 * 第一条在最后），列表位置 1..n 对应数据 0..n-1。子类创建页面并按数据填充。
 */
public abstract class BannerBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> datas;

    public BannerBaseAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<>();
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * 填充一页。position 为数据下标，count 为数据条数，adapterPosition 为这一页在循环列表中的位置。
     */
    public abstract void bindItem(VH holder, T data, int position, int count, int adapterPosition);

    public T getData(int position) {
        return datas.get(position);
    }

    public int getRealCount() {
        return datas.size();
    }

    /** 列表位置对应的数据下标 */
    public int getRealPosition(int position) {
        int count = getRealCount();
        // With zero or one item the list has no extra pages, so a list position is already the
        // data index.
        if (count <= 1) {
            return position;
        }
        // With 3 items, positions 0..4 map to 2,0,1,2,0. Adding count before the modulo keeps
        // position 0 from giving -1.
        return (position - 1 + count) % count;
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        return count > 1 ? count + 2 : count;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int real = getRealPosition(position);
        bindItem(holder, datas.get(real), real, getRealCount(), position);
    }
}
