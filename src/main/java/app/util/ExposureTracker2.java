/*
 * Tracks which sections of a vertical home-page RecyclerView, and which child entries inside each
 * section, have been on screen long enough to count as exposed, and hands them on for reporting.
 * Adapter binds go through trackBoundItem, which keeps one ExpItem per adapter position in
 * itemsByIndex along with a start time. When scrolling goes idle, onScrollIdle keeps the items
 * that are still visible and past minDuration, moves them through pendingItems into exposedItems,
 * and drains that queue. It then sets per-child exposure flags with markExposure and passes the
 * list to the listener. reportExposure turns the flagged children into parallel label lists and
 * sends them through ExposureReporter. Nested horizontal lists, registered by style, update child
 * flags through onPageIdle and markExposure.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.AdultData;
import cn.soldemex.edu.model.AdultHomeBean;
import cn.soldemex.edu.model.ExpItem;
import cn.soldemex.edu.model.ExposureData;
import cn.soldemex.edu.model.User;

import common.util.CollectionUtils;
import lib.tools.android.util.LogUtil;
import app.common.module.util.ExposureReporter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExposureTracker2 {

    /**
     * The outer vertical list that collectVisibleItems scans, fixed by the constructor.
     */
    public RecyclerView recyclerView;

    //待曝光
    public ArrayList<ExpItem> pendingItems = new ArrayList<>();
    //已曝光
    public ArrayList<ExpItem> exposedItems = new ArrayList<>();
    //过期项
    public ArrayList<ExpItem> staleItems = new ArrayList<>();

    /**
     * When null, queued items still move into exposedItems, but onScrollIdle delivers nothing.
     * When set, canReport decides whether a visible item is queued at all.
     */
    public ExposureListener listener;

    //执行上报的最短时间
    public int minDuration = 1;
    //可视比例，view大于该比例，则判定为可视
    public float visibleRatio = 0.1f;
    /**
     * Section data for the outer list, indexed by adapter position. Each trackBoundItem call
     * replaces it, so it must have been set before collectVisibleItems, onPageIdle or
     * sendExposureData run.
     */
    public List<AdultHomeBean> homeBeans;
    /**
     * Nested lists keyed by the section's style string. markExposure looks a section's list up by
     * style, so sections sharing a style share one entry, and the last one registered wins.
     */
    public Map<String, RecyclerView> styleViews = new HashMap<>();
    /**
     * Filled by registerNamedView and kept sorted by name, since it is a TreeMap.
     */
    public Map<String, RecyclerView> namedViews = new TreeMap<>();
    public long pageId;
    /**
     * One of six parallel lists rebuilt by sendExposureData. addExposureRecord appends one entry
     * to each per exposed child, so index i in every list describes the same child.
     */
    public List<String> areaTitles;
    public List<String> pageTypeNames;
    public List<String> contentIds;
    public List<String> itemTitles;
    public List<String> itemPositions;
    public List<String> scrollDirections;

    /**
     * minDuration is compared with differences of System.currentTimeMillis, so it is in
     * milliseconds. visibleRatio is a fraction of the measured view height.
     */
    public ExposureTracker2(int minDuration, float visibleRatio, RecyclerView recyclerView) {
        this.minDuration = minDuration;
        this.visibleRatio = visibleRatio;
        this.recyclerView = recyclerView;
    }

    /**
     * Sets the isExposure flag on each section's children according to the section's style and how
     * much of the section is visible, then returns the same list. An exception stops marking for
     * the remaining items, but the list is still returned.
     */
    private ArrayList<ExpItem> markExposure(ArrayList<ExpItem> expItems) {

        try {
            for (ExpItem item : expItems) {
                AdultHomeBean bean = (AdultHomeBean) item.getData();
                /*
                横纵向分类内容
                */
                if ("VERTICAL".equalsIgnoreCase(bean.getStyle()) || "JINGANG".equalsIgnoreCase(bean.getStyle()) || "HORIZONTAL".equalsIgnoreCase(bean.getStyle())) {
                    // Flags are recomputed from the nested list only when no child is flagged yet,
                    // so flags already set by onPageIdle for this section are kept.
                    boolean isExposure = false;
                    for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                        if (adultData.isExposure()) {
                            isExposure = true;
                            break;
                        }
                    }
                    if (!isExposure) {
                        for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                            adultData.setExposure(false);
                        }
                        // Each attached child of the nested list is mapped by adapter position to
                        // its AdultData and flagged when at least half its width shows.
                        RecyclerView recyclerView = styleViews.get(bean.getStyle());
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            for (int i = 0; i < layoutManager.getItemCount(); i++) {
                                View view = layoutManager.getChildAt(i);
                                if (view != null) {
                                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                                    AdultData adultData = bean.getHomeAreaItemVosPage().getData().get(vh.getAdapterPosition());
                                    if (isHorizontallyVisible(view)) {
                                        adultData.setExposure(true);
                                    } else {
                                        adultData.setExposure(false);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //不是最后一条数据
                    if (expItems.indexOf(item) != expItems.size() - 1) {
                        /*
                        给所有未轮播item设定曝光状态
                        */
                        if (!"BANNER".equalsIgnoreCase(bean.getStyle()) && !"FASHION_VANE".equalsIgnoreCase(bean.getStyle())) {
                            for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                                adultData.setExposure(true);
                            }
                        }
                    } else {
                        // The last collected section may be only partly shown, so the visible
                        // height decides how many children count. At 70% or more all are flagged,
                        // at 50% only the first two, and below that none. Example: a 1000px block
                        // with 600px visible flags children 0 and 1.
                        if ("RECOMMEND".equalsIgnoreCase(bean.getStyle()) || "DOUBLE_ROW".equalsIgnoreCase(bean.getStyle()) || "DOUBLE_ROW_IP".equalsIgnoreCase(bean.getStyle())) {
                            for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                                adultData.setExposure(false);
                            }
                            if (isItemVisibleAtRatio(item, 0.7f)) {
                                for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                                    adultData.setExposure(true);
                                }
                            } else if (isItemVisibleAtRatio(item, 0.5f)) {
                                for (int i = 0; i < bean.getHomeAreaItemVosPage().getData().size(); i++) {
                                    AdultData adultData = bean.getHomeAreaItemVosPage().getData().get(i);
                                    if (i < 2) {
                                        adultData.setExposure(true);
                                    } else {
                                        adultData.setExposure(false);
                                    }

                                }
                            }
                        } else if ("ONE_BIG_MANY_SMALL".equalsIgnoreCase(bean.getStyle())) {
                            for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                                adultData.setExposure(false);
                            }
                            if (isItemVisibleAtRatio(item, 0.8f)) {
                                for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                                    adultData.setExposure(true);
                                }
                            } else if (isItemVisibleAtRatio(item, 0.55f)) {
                                for (int i = 0; i < bean.getHomeAreaItemVosPage().getData().size(); i++) {
                                    AdultData adultData = bean.getHomeAreaItemVosPage().getData().get(i);
                                    if (i < 3) {
                                        adultData.setExposure(true);
                                    } else {
                                        adultData.setExposure(false);
                                    }

                                }
                            } else if (isItemVisibleAtRatio(item, 0.3f)) {
                                bean.getHomeAreaItemVosPage().getData().get(0).setExposure(true);
                            }
                        } else if ("MONOPOLY".equalsIgnoreCase(bean.getStyle())) {
                            // MONOPOLY flags all children at half height and never clears them
                            // here, so flags set earlier stay when less is visible.
                            if (isItemVisibleAtRatio(item, 0.5f)) {
                                for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                                    adultData.setExposure(true);
                                }
                            }
                        }

                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return expItems;

    }


    /**
     * Appends one row to the six parallel lists for child `position` of section `nameFlag`.
     * jumptyp picks the page-type label, and values outside 1 to 20 keep the initial label.
     */
    private void addExposureRecord(int jumptyp, int nameFlag, int position, boolean isHorizontal) {
        String eventDesc = "";
        switch (jumptyp) {
            case 1:
                eventDesc = "单片";
                break;
            case 2:
                eventDesc = "剧集";
                break;
            case 3:
                eventDesc = "戏曲全部页";
                break;
            case 4:
                eventDesc = "金色学堂全部页";
                break;
            case 5:
                eventDesc = "名家大腕页";
                break;
            case 6:
                eventDesc = "联播页";
                break;
            case 7:
                eventDesc = "专题页";
                break;
            case 8:
                eventDesc = "播放历史页";
                break;
            case 9:
                eventDesc = "H5";
                break;
            case 10:
                eventDesc = "原生页面";
                break;
            case 11:
                eventDesc = "独立直播";
                break;
            case 12:
                eventDesc = "推荐频道";
                break;
            case 13:
                eventDesc = "TV频道";
                break;
            case 14:
                eventDesc = "少儿首页";
                break;
            case 15:
                eventDesc = "教育首页";
                break;
            case 16:
                eventDesc = "戏曲首页";
                break;
            case 17:
                eventDesc = "金色学堂首页";
                break;
            case 18:
                eventDesc = "B+商城";
                break;
            case 19:
                eventDesc = "直播间";
                break;
            case 20:
                eventDesc = "沉浸式";
                break;
            default:
                break;
        }
        pageTypeNames.add(eventDesc);
        // The content id comes from getTitleId for type 1 and getContentId for type 2; every other
        // type records "0".
        if (jumptyp == 1) {
            AdultData itemBean = homeBeans.get(nameFlag).getHomeAreaItemVosPage().getData().get(position);
            contentIds.add(itemBean.getTitleId());
        } else if (jumptyp == 2) {
            AdultData itemBean = homeBeans.get(nameFlag).getHomeAreaItemVosPage().getData().get(position);
            contentIds.add(itemBean.getContentId());
        } else {
            contentIds.add("0");
        }
        areaTitles.add(homeBeans.get(nameFlag).getTitle());
        AdultData itemBean = homeBeans.get(nameFlag).getHomeAreaItemVosPage().getData().get(position);
        itemTitles.add(itemBean.getTitle());
        // Positions are stored one-based, so child index 0 is reported as "1".
        itemPositions.add(String.valueOf(position + 1));
        // The direction label follows the isHorizontal flag from reportExposure, which onPageIdle
        // sets for nested horizontal sections.
        if (isHorizontal) {
            scrollDirections.add("横向滑动");
        } else {
            scrollDirections.add("纵向滑动");
        }
    }

    /**
     * 清空队列并返回
     */
    private ArrayList<ExpItem> drainItems(ArrayList<ExpItem> list) {

        ArrayList<ExpItem> temp = new ArrayList<>();
        try {
            Iterator<ExpItem> it = list.iterator();
            while (it.hasNext()) {
                temp.add(it.next());
                it.remove();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return temp;

    }

    //item可视时间过滤器
    private ExpItem filterByDuration(ExpItem item) {
        // Returns the item when it has been visible for at least minDuration ms, otherwise null.
        // An end time set by onViewRecycled is used as it is; without one, "now" is used and
        // stamped as the end time. Example: start 1000, no end, minDuration 500: at 1400 the
        // result is null, and at 1600 the item is returned with end 1600. A start time of 0 (never
        // stamped) always passes.
        ExpItem drainItem = null;
        try {
            if (item.getEndTime() != 0L) {
                if (item.getEndTime() - item.getStartTime() < minDuration) {
                    return drainItem;
                }
            } else {
                if (System.currentTimeMillis() - item.getStartTime() < minDuration) {
                    return drainItem;
                } else {
                    item.setEndTime(System.currentTimeMillis());
                }
            }
            drainItem = item;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return drainItem;
    }

    /**
     * 扫描屏幕内所有可视项
     */
    private ArrayList<ExpItem> collectVisibleItems() {
        // Builds a fresh ExpItem for each attached child of the outer list that meets
        // visibleRatio, indexing homeBeans by adapter position. Each one is dropped from
        // pendingItems, and the returned list is then marked with markExposure.
        ArrayList<ExpItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                    if (vh instanceof RecyclerView.ViewHolder) {
                        ExpItem item = new ExpItem();
                        item.setData(homeBeans.get(vh.getAdapterPosition()));
                        item.setPosition(vh.getAdapterPosition());
                        item.setItemView(vh.itemView);
                        if (isItemVisible(item)) {
                            // With no listener the item is always kept; with one, only when
                            // canReport allows. Either way it leaves pendingItems.
                            if (listener == null) {
                                list.add(item);
                            } else if (listener.canReport()) {
                                list.add(item);
                            }
                            if (pendingItems.contains(item)) {
                                pendingItems.remove(item);
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        list = markExposure(list);//标记可曝光内容
        return list;

    }


    private void sendExposureData(ArrayList<ExposureData> exposureDataArrayList) {

        // Each call starts the six lists afresh, so a send carries only the rows from this batch.
        areaTitles = new ArrayList<>();
        pageTypeNames = new ArrayList<>();
        contentIds = new ArrayList<>();
        itemTitles = new ArrayList<>();
        itemPositions = new ArrayList<>();
        scrollDirections = new ArrayList<>();
        if (exposureDataArrayList.size() > 0) {
            for (int i = 0; i < exposureDataArrayList.size(); i++) {
                // Positions arrive as strings and go through Integer.parseInt. Each child index
                // selects the AdultData whose jump type chooses the label.
                int position = Integer.parseInt(exposureDataArrayList.get(i).getPosition());
                List<String> childs = exposureDataArrayList.get(i).getChildPositions();
                boolean isHorizontal = exposureDataArrayList.get(i).isHorizontal();
                for (int j = 0; j < childs.size(); j++) {
                    int child = Integer.parseInt(childs.get(j));
                    int jumptyp = homeBeans.get(position).getHomeAreaItemVosPage().getData().get(child).getJumpType();
                    addExposureRecord(jumptyp, position, child, isHorizontal);
                }

            }
            // Id made of the user id, the constant 1001 and pageId joined by underscores. Example:
            // user 42 on page 7 gives "42_1001_7".
            String qiPuId = SleafApplication.getInstance().getUserResponse().dt.id + "_" + 1001 + "_" + pageId;
            // Nothing is sent unless at least one child row was added.
            if (itemTitles.size() > 0) {
                ExposureReporter.trackExposure(CastManager.getInstance().getContext(), qiPuId, "首页", "cn.soldemex.edu.ui.fragment.adultfragment.AdultHomeFragment", "首页", areaTitles, "0", "0", "0", "0", "0", pageTypeNames, contentIds, itemTitles, itemPositions, scrollDirections);
            }

        }
    }


    /**
     * Called for a bound view holder. It replaces homeBeans with data and keeps one ExpItem per
     * index. An existing entry only has its data refreshed, keeping its view and start time. A new
     * entry gets a start time only if it is visible now; otherwise it stays 0. data.indexOf
     * returns the first equal bean.
     */
    public void trackBoundItem(RecyclerView.ViewHolder vh, List<AdultHomeBean> data) {
        homeBeans = data;
        if (!CollectionUtils.isEmpty(data)) {
            AdultHomeBean item = data.get(vh.getAdapterPosition());
            if (itemsByIndex.containsKey(data.indexOf(item))) {
                itemsByIndex.get(data.indexOf(item)).setData(item);
            } else {
                ExpItem expItem = new ExpItem();
                expItem.setData(item);
                expItem.setItemView(vh.itemView);
                expItem.setPosition(vh.getAdapterPosition());
                if (isItemVisible(expItem)) {
                    expItem.setStartTime(System.currentTimeMillis());
                }
                itemsByIndex.put(data.indexOf(item), expItem);
            }
        }
    }


    /**
     * Reports what is on screen right now, using only the visibility check and without the
     * duration filter of onScrollIdle.
     */
    public void reportVisibleItems() {
        try {
            ArrayList<ExpItem> list = collectVisibleItems();
            if (!list.isEmpty() && listener.canReport()) {
                //上报可视的item
                listener.onExposure(list);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public ExposureListener getListener() {
        return listener;
    }

    //避免item复用错乱，维护一个map来保存列表对应position的item信息，通过position来查找item对象
    public Map<Integer, ExpItem> itemsByIndex = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });


    //判断item是否可视（超过最小可视比例）
    public boolean isItemVisible(ExpItem item) {
        try {
            Rect r = new Rect();
            if (item.getItemView().getGlobalVisibleRect(r)) {//获取可视区域
                if (r.height() >= item.getItemView().getMeasuredHeight() * visibleRatio) {//可视高度大于设置比例
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }


    /**
     * Same test with a ratio chosen by the caller, which markExposure uses for its per-style
     * thresholds.
     */
    public boolean isItemVisibleAtRatio(ExpItem item, float ratio) {
        try {
            Rect r = new Rect();
            if (item.getItemView().getGlobalVisibleRect(r)) {//获取可视区域
                if (r.height() >= item.getItemView().getMeasuredHeight() * ratio) {//可视高度大于设置比例
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the view's local visible rect with a fixed half-width threshold. Example: a 200px-wide
     * child needs 100px showing.
     */
    public boolean isHorizontallyVisible(View view) {
        try {
            Rect r = new Rect();
            if (view.getLocalVisibleRect(r)) {//获取可视区域
                float visibleRatio = 0.5f;
                if (r.width() >= view.getMeasuredWidth() * visibleRatio) {//可视宽度大于该比例
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Vertical counterpart of isHorizontallyVisible, comparing height against half the measured
     * height.
     */
    public boolean isVerticallyVisible(View view) {
        try {
            Rect r = new Rect();
            if (view.getLocalVisibleRect(r)) {//获取可视区域
                float visibleRatio = 0.5f;
                if (r.height() >= view.getMeasuredHeight() * visibleRatio) {//可视高度大于该比例
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }


    /*******************************************RecyclerView 滚动监听 **********************************************/

    /**
     * 滚动时将可视的待曝光项移入已曝光队列
     */
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        try {
            Iterator<ExpItem> it = pendingItems.iterator();
            while (it.hasNext()) {
                ExpItem item = it.next();
                if (isItemVisible(item)) {
                    if (item.getStartTime() == 0L) {
                        item.setStartTime(System.currentTimeMillis());
                    }
                    if (listener == null) {
                        exposedItems.add(item);
                    } else if (listener.canReport()) {
                        exposedItems.add(item);
                    }
                    it.remove();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        //过期项
        try {
            staleItems.clear();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * On idle, recomputes flags for the nested horizontal list of the section at `index`. It
     * clears all flags, then flags each attached child that shows at least half its width. An
     * out-of-range index is ignored.
     */
    public void onPageIdle(@NonNull RecyclerView v, int newState, int index) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                if (homeBeans.size() > index) {
                    AdultHomeBean bean = homeBeans.get(index);

                    for (AdultData adultData : bean.getHomeAreaItemVosPage().getData()) {
                        adultData.setExposure(false);
                        // Every child is marked horizontal so reportExposure labels the section as
                        // a horizontal scroll.
                        adultData.setHorizontal(true);
                    }
                    RecyclerView.LayoutManager layoutManager = v.getLayoutManager();
                    for (int i = 0; i < layoutManager.getChildCount(); i++) {
                        View view = layoutManager.getChildAt(i);
                        if (view != null) {
                            RecyclerView.ViewHolder vh = v.getChildViewHolder(view);
                            AdultData adultData = bean.getHomeAreaItemVosPage().getData().get(vh.getAdapterPosition());
                            if (isHorizontallyVisible(view)) {
                                adultData.setExposure(true);
                            } else {
                                adultData.setExposure(false);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Calls trackBoundItem for each attached child, so itemsByIndex regains entries for views that
     * have not been rebound since it was last cleared.
     */
    public void rebindVisibleItems(@NonNull RecyclerView rv, int dx, int dy, List<AdultHomeBean> data) {
        //重新绑定当前可见项
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view != null) {
                RecyclerView.ViewHolder vh = rv.getChildViewHolder(view);
                trackBoundItem(vh, data);
            }
        }
    }

    /**
     * 滚动停止时上报已记录的item
     */
    public void onScrollIdle(@NonNull RecyclerView rv, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                //将当前记录的可视且达到最短时间的item加入pendingItems
                for (ExpItem item : itemsByIndex.values()) {
                    // filterByDuration may stamp an end time as a side effect, even here.
                    if (isItemVisible(item) && filterByDuration(item) != null) {
                        pendingItems.add(item);
                    }
                }
                Iterator<ExpItem> it = pendingItems.iterator();
                while (it.hasNext()) {
                    ExpItem item = it.next();
                    if (listener == null) {
                        exposedItems.add(item);
                    } else if (listener.canReport()) {
                        exposedItems.add(item);
                    }
                    it.remove();
                }
                itemsByIndex.clear();

                //过期项
                staleItems.clear();
                ArrayList<ExpItem> temp = drainItems(exposedItems);
                if (!temp.isEmpty() && listener != null) {
                    ArrayList<ExpItem> list = markExposure(temp);//标记可曝光内容
                    listener.onExposure(list);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    //item被回收时移出待曝光队列，并记录已曝光项的结束时间
    public void onViewRecycled(RecyclerView.ViewHolder vh) {
        try {
            Iterator<ExpItem> it = pendingItems.iterator();
            while (it.hasNext()) {
                ExpItem item = it.next();
                if (vh.getAdapterPosition() == item.getPosition() && vh.itemView == item.getItemView()) {
                    it.remove();
                }
            }
            for (ExpItem item : exposedItems) {
                if (vh.getAdapterPosition() == item.getPosition() && item.getItemView() == vh.itemView) {
                    item.setEndTime(System.currentTimeMillis());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public void setListener(ExposureListener listener) {
        this.listener = listener;
    }

    /**
     * One nested list per style; registering the same style again replaces the earlier list.
     */
    public void registerStyleView(String style, RecyclerView View) {
        styleViews.put(style, View);
    }

    public void registerNamedView(String name, RecyclerView recyclerView) {
        namedViews.put(name, recyclerView);
    }

    public void setPageId(long id) {
        pageId = id;
    }


    /**
     * Converts marked items into ExposureData: the section position as a string plus the indexes
     * of flagged children. Horizontal-family styles also record whether any child is marked
     * horizontal. Sections with no children are skipped. Other styles add an entry without setting
     * child positions.
     */
    public void reportExposure(ArrayList<ExpItem> list) {
        try {
            ArrayList<ExposureData> exposureDataArrayList = new ArrayList<>();
            for (ExpItem expItem : list) {
                AdultHomeBean bean = (AdultHomeBean) expItem.getData();
                ExposureData exposureData = new ExposureData();
                exposureData.setPosition(expItem.getPosition() + "");
                List<String> childPositions = new ArrayList<>();
                List<AdultData> data = bean.getHomeAreaItemVosPage().getData();
                if (data.size() > 0) {
                    if ("HORIZONTAL".equalsIgnoreCase(bean.getStyle()) || "VERTICAL".equalsIgnoreCase(bean.getStyle()) || "JINGANG".equalsIgnoreCase(bean.getStyle()) || "FASHION_VANE".equalsIgnoreCase(bean.getStyle()) || "BANNER".equalsIgnoreCase(bean.getStyle())) {
                        boolean isHorizontal = false;
                        for (int i = 0; i < data.size(); i++) {
                            AdultData adultData = data.get(i);
                            if (adultData.isExposure()) {
                                childPositions.add(i + "");
                            }
                            if (adultData.isHorizontal()) {
                                isHorizontal = true;
                            }
                        }
                        exposureData.setHorizontal(isHorizontal);
                        exposureData.setChildPositions(childPositions);
                    } else if ("RECOMMEND".equalsIgnoreCase(bean.getStyle()) || "DOUBLE_ROW".equalsIgnoreCase(bean.getStyle()) || "ONE_BIG_MANY_SMALL".equalsIgnoreCase(bean.getStyle()) || "MONOPOLY".equalsIgnoreCase(bean.getStyle()) || "DOUBLE_ROW".equalsIgnoreCase(bean.getStyle()) || "DOUBLE_ROW_IP".equalsIgnoreCase(bean.getStyle())) {
                        for (int i = 0; i < data.size(); i++) {
                            AdultData adultData = data.get(i);
                            if (adultData.isExposure()) {
                                childPositions.add(i + "");
                            }
                        }
                        exposureData.setChildPositions(childPositions);
                    }
                    exposureDataArrayList.add(exposureData);
                    LogUtil.l("kami", "exposure exposureData :" + "position= " + exposureData.getPosition() + "childPositions= " + exposureData.getChildPositions() + "isHorizontal= " + exposureData.isHorizontal());
                }
            }
            sendExposureData(exposureDataArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************************************listener**********************************************/

    public interface ExposureListener {

        void onExposure(ArrayList<ExpItem> list);

        boolean canReport();

    }

}
