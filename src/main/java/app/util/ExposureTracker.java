/*
 * Records which RecyclerView items were on screen and hands them to a listener and to an analytics
 * reporter. trackVisibleChildren passes each attached child's holder to recordItem, which keeps an
 * ExpItem per adapter position in positionItems if enough of the item is visible. When scrolling
 * goes idle, reportVisibleItems moves those entries through pendingItems into exposedItems, clears
 * positionItems, drains exposedItems and gives the copy to listener.onExposed. reportItems sends
 * one shared exposureBean per position to ExposureReporter, reading titles and prices from the
 * list kept by the last recordItem call, so recordItem must have run first.
 */
package app.util;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.edu.model.ExpItem;
import cn.soldemex.edu.model.ExposureData;
import cn.soldemex.edu.model.ItemexposureBean;
import cn.soldemex.edu.model.ShoppingBean;
import cn.soldemex.edu.model.followbean.FollowData;

import common.util.CollectionUtils;
import app.common.module.util.ExposureReporter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExposureTracker {


    // 待上报的曝光数据
    public ArrayList<ExpItem> pendingItems = new ArrayList<>();
    /**
     * Items accepted for reporting; drainItems empties it at each report, so it only holds entries
     * between queueing and draining.
     */
    public ArrayList<ExpItem> exposedItems = new ArrayList<>();
    /**
     * Cleared by both reportVisibleItems and flushItems before each drain.
     */
    public ArrayList<ExpItem> staleItems = new ArrayList<>();
    /**
     * Compared in milliseconds against end time minus start time by validateItem; the constructor
     * overwrites this default.
     */
    public int minDuration = 1; // 最小时长 单位（毫秒）
    /**
     * Fraction of an item's measured height that must be on screen for isItemVisible; with 0.1 a
     * 300px item needs a visible rect at least 30px tall.
     */
    public float visibleRatio = 0.1f; // 可见比列

    /**
     * Filled by putTagView; a second put with the same type replaces the earlier view.
     */
    public Map<String, RecyclerView> tagViews = new HashMap<>(); // 需要统计的控件列表
    /**
     * A TreeMap, so its views iterate in ascending order of the type string.
     */
    public Map<String, RecyclerView> sortedTagViews = new TreeMap<>(); // 需要统计的控件列表


    /**
     * Keyed by adapter position; the comparator gives plain ascending order, so values() yields
     * items in list order.
     */
    public Map<Integer, ExpItem> positionItems = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });


    public ExposureTracker(int miniDuration, float visibleRatio, RecyclerView recyclerView, ItemexposureBean itemexposureBean) {
        minDuration = miniDuration;
        this.visibleRatio = visibleRatio;
        this.recyclerView = recyclerView;
        this.exposureBean = itemexposureBean;
    }

    /**
     * Stores minExposureTime only; validateItem reads minDuration, not this field.
     */
    public void setMinExposureTime(long ms) {
        minExposureTime = ms;
    }

    // 需要上报的数据
    public ExposureListener listener;
    /**
     * Last list passed to recordItem; reportExposure indexes it by reported position.
     */
    public List<ShoppingBean> items;

    public ExposureListener getListener() {
        return listener;
    }

    /**
     * getGlobalVisibleRect fills rect with the on-screen part of the view, so rect.height() is the
     * visible height; any throwable, such as a missing item view, yields false.
     */
    public boolean isItemVisible(ExpItem item) {
        try {
            Rect rect = new Rect();
            boolean visible = item.getItemView().getGlobalVisibleRect(rect);
            if (visible && rect.height() >= item.getItemView().getMeasuredHeight() * visibleRatio) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same test with a caller-given ratio; markExposed passes 0.5.
     */
    public boolean isItemVisibleRatio(ExpItem item, float ratio) {
        try {
            Rect rect = new Rect();
            boolean visible = item.getItemView().getGlobalVisibleRect(rect);
            if (visible && rect.height() >= item.getItemView().getMeasuredHeight() * ratio) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断controlView是否有一半以上在视线中
     */
    public boolean isViewVisible(View controlView) {

        try {
            Rect rect = new Rect();
            boolean visible = controlView.getLocalVisibleRect(rect);
            if (visible && rect.height() >= controlView.getMeasuredHeight() * 0.5f) {
                return true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;

    }

    /**
     * One bean shared by all reported positions; reportExposure overwrites its fields before each
     * tracking call.
     */
    public ItemexposureBean exposureBean;
    public RecyclerView recyclerView;

    /**
     * 记录当前布局中所有子item的曝光数据
     */
    public void trackVisibleChildren(@NonNull RecyclerView recyclerView, int startPosition, int endPosition, List<ShoppingBean> items) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleCount = layoutManager.getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            View view = layoutManager.getChildAt(i);
            if (view != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                recordItem(viewHolder, items);
            }
        }


    }

    /**
     * Only SCROLL_STATE_IDLE triggers a report; dragging and settling do nothing, and errors from
     * reporting are swallowed.
     */
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        //列表停止滚动才进行记录
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                // 上报一次当前位置
                reportVisibleItems();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Matches both adapter position and the same itemView, since a holder is reused for other
     * positions; pending entries are dropped and already exposed ones get an end time.
     */
    public void onItemRecycled(RecyclerView.ViewHolder viewHolder) {
        try {
            for (Iterator<ExpItem> iterator = pendingItems.iterator(); iterator.hasNext(); ) {
                ExpItem expItem = iterator.next();
                if (viewHolder.getAdapterPosition() == expItem.getPosition()
                        && viewHolder.itemView == expItem.getItemView()) {
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // walking pendingItems.
                    iterator.remove();
                }
            }
            for (ExpItem item : exposedItems) {
                if (viewHolder.getAdapterPosition() == item.getPosition() && item.getItemView() == viewHolder.itemView) {
                    item.setEndTime(System.currentTimeMillis());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 生成viewHolder曝光数据
     */
    public void recordItem(RecyclerView.ViewHolder viewHolder, List<ShoppingBean> items) {
        // Holders with NO_POSITION are skipped; items must be at least as long as the adapter
        // position, or get throws.
        this.items = items;
        if (!CollectionUtils.isEmpty(items) && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ShoppingBean shoppingBean = items.get(viewHolder.getAdapterPosition());
            // The key is items.indexOf, the first equal element, so two equal beans share one
            // entry; an existing entry only gets its data refreshed, while a new one is kept only
            // if isItemVisible passes.
            if (positionItems.containsKey(items.indexOf(shoppingBean))) {
                positionItems.get(items.indexOf(shoppingBean)).setData(shoppingBean);
            } else {
                ExpItem<ShoppingBean> item = new ExpItem<ShoppingBean>();
                item.setData(shoppingBean);
                item.setItemView(viewHolder.itemView);
                item.setPosition(viewHolder.getAdapterPosition());
                if (isItemVisible(item)) {
                    positionItems.put(items.indexOf(shoppingBean), item);
                }
            }
        }
    }

    public void setListener(ExposureListener listener) {
        this.listener = listener;
    }


    public void putTagView(String exposureType, RecyclerView recyclerView) {
        tagViews.put(exposureType, recyclerView);
    }

    public void putSortedTagView(String type, RecyclerView view) {
        sortedTagViews.put(type, view);
    }

    /**
     * Mutates and returns the same list; every item's data must be a FollowData, otherwise the
     * cast throws and the remaining items stay unmarked.
     */
    private ArrayList<ExpItem> markExposed(ArrayList<ExpItem> items) {
        try {
            for (ExpItem expData : items) {
                if (isItemVisibleRatio(expData, 0.5f)) {
                    FollowData followData = (FollowData) expData.getData();
                    followData.setExposure(true);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return items;
    }


    // 清空一个指定list原有数据，返回其数据copy
    private ArrayList<ExpItem> drainItems(ArrayList<ExpItem> items) {
        // Copies then removes through the iterator so the source ends empty; if something throws
        // midway, the returned copy holds only the items moved so far.
        ArrayList<ExpItem> orgItems = new ArrayList<>();
        try {
            for (Iterator<ExpItem> iterator = items.iterator(); iterator.hasNext(); ) {
                orgItems.add(iterator.next());
                iterator.remove();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return orgItems;
    }

    // 判断停留时长是否满足要求
    private ExpItem validateItem(ExpItem item) {
        ExpItem validItem = null;
        try {
            // 已有结束时间
            if (item.getEndTime() != 0) {
                // 如果曝光的时长低于要求，则认为无效，不上报
                if (item.getEndTime() - item.getStartTime() < minDuration) {
                    item = null; // 视为无效曝光数据，不上报
                }
            } else {
                // 按照有效的停留时长在计算
                if (System.currentTimeMillis() - item.getStartTime() >= minDuration) {
                    item.setEndTime(System.currentTimeMillis());
                } else {
                    item = null; // 视为无效曝光数据，不上报
                }
            }
            validItem = item;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return validItem;
    }

    public long minExposureTime;


    /**
     * 上报已记录的item，并标记曝光
     */
    private ArrayList<ExpItem> flushItems() {
        ArrayList<ExpItem> flushedItems = new ArrayList<>();
        // Follows the same steps as reportVisibleItems, but also marks half-visible items as
        // exposed before calling onExposed.
        try {
            // 取出已记录的曝光数据
            for (ExpItem item : positionItems.values()) {
                pendingItems.add(item);
            }
            // 更新最新的曝光数据
            for (Iterator<ExpItem> iterator = pendingItems.iterator(); iterator.hasNext(); ) {
                ExpItem item = iterator.next();
                if (listener == null) {
                    exposedItems.add(item);
                } else if (listener.canReport()) { // 业务上约束，不一定什么时候都能上报的
                    exposedItems.add(item);
                }
                // Every pending item is removed, queued or not, so items refused by canReport are
                // dropped rather than retried.
                iterator.remove();
            }

            // 开始上报之前，清理无效数据
            positionItems.clear();

            // 清除过期的曝光数据
            staleItems.clear();
            ArrayList<ExpItem> drainedItems = drainItems(exposedItems);
            if (!drainedItems.isEmpty() && listener != null) {
                // 标记已经曝光
                drainedItems = markExposed(drainedItems);
                listener.onExposed(drainedItems);
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        return flushedItems;
    }

    /**
     * 上报当前可见的所有item
     */
    public void reportVisibleItems() {
        try {
            try {
                // 取出已记录的曝光数据
                for (ExpItem item : positionItems.values()) {
                    pendingItems.add(item);
                }
                // 更新最新的曝光数据
                for (Iterator<ExpItem> iterator = pendingItems.iterator(); iterator.hasNext(); ) {
                    ExpItem item = iterator.next();
                    // With no listener every item is queued, but onExposed below is skipped, so
                    // the drained copy is discarded.
                    if (listener == null) {
                        exposedItems.add(item);
                    } else if (listener.canReport()) { // 业务上约束，不一定什么时候都能上报的
                        exposedItems.add(item);
                    }
                    iterator.remove();
                }

                // 开始上报之前，清理无效数据
                positionItems.clear();

                // 清除过期的曝光数据
                staleItems.clear();
                ArrayList<ExpItem> flushedItems = drainItems(exposedItems);
                if (!flushedItems.isEmpty() && listener != null) {
                    listener.onExposed(flushedItems);

                }
            } catch (Exception throwable) {
                throwable.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    /**
     * 上报一个或者多个指定的item
     *
     * @param expItems 需要上报的item
     */
    public void reportItems(ArrayList<ExpItem> expItems) {
        try {
            ArrayList<ExposureData> exposureDataArrayList = new ArrayList<>();
            for (ExpItem item : expItems) {
                ExposureData exposureData = new ExposureData();
                exposureData.setPosition(item.getPosition() + "");
                exposureDataArrayList.add(exposureData);
            }
            reportExposure(exposureDataArrayList);
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * canReport is asked once per pending item before it is queued; onExposed receives the drained
     * copy, never the live list.
     */
    public interface ExposureListener {
        /**
         * 曝光数据达到后调用，触发上报
         *
         * @param exposedItems 达到条件的曝光数据
         */
        void onExposed(ArrayList<ExpItem> exposedItems);

        /**
         * 当前是否可以上报
         */
        boolean canReport();
    }

    /**
     * 上报item曝光数据
     *
     * @param expItems 需要上报的曝光位置
     */
    private void reportExposure(final ArrayList<ExposureData> expItems) {
        // One exId, built from the current time, is shared by the whole batch. Rank is position
        // plus one, so position 0 reports rank 1. An index error from items is not a
        // NumberFormatException, so it leaves this method and ends the batch in reportItems'
        // catch.
        try {
            if (expItems.size() > 0) {
                String exId = JumpUtils.createExId(System.currentTimeMillis());
                for (int i = 0; i < expItems.size(); i++) {
                    try {
                    int position = Integer.parseInt(expItems.get(i).getPosition());
                    Log.e("position", position + "---");
                    if (null != exposureBean) {
                        exposureBean.setRank(position + 1);//商品曝光位置序号
                        exposureBean.setEx_id(exId);
                        exposureBean.setItem_name(items.get(position).getTitle());//商品名称
                        // Non-numeric prices throw NumberFormatException, which skips only that
                        // item.
                        exposureBean.setList_price(Double.parseDouble(items.get(position).getOriginPrice()));//市场价/原价
                        exposureBean.setPrice(Double.parseDouble(items.get(position).getCurPrice()));
                        exposureBean.setLink_page_url(items.get(position).getPushUrl());
                    }

                    // Runs for every parsed position, outside the null check on exposureBean.
                    ExposureReporter.trackItemExposure(CastManager.getInstance().getContext(), exposureBean);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

}
