/*
 * Shows a live schedule as two linked lists: a horizontal strip of days and the programs of the
 * selected day. getliveSportsplayList posts one request, filtered by the hosting activity's topic
 * tag when its live bean is set. It keeps every returned program in oldlist, folds their start
 * dates into one title per day, and selects the day holding the activity's current liveId. It then
 * hands that day to showContentsByDate, which copies the day's programs into contentList and
 * highlights the one now playing. Clicking a day filters oldlist again locally without a new
 * request, and clicking a program is passed on to the hosting activity.
 */
package cn.soldemex.edu.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.SportLiveContentBean;
import cn.soldemex.edu.model.SportLiveTitleBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.util.CenterLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;

import app.ui.adapter.LiveTitleAdapter;
import app.ui.adapter.SportLiveAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.common.core.ui.base.BaseFragment;
import app.util.ToastUtils2;
import app.util.PlaceholderHelper;

import com.blankj.utilcode.util.LogUtils;
import g.x.a.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both adapters are built over this fragment's own list instances, so the lists are refilled in
 * place and the adapters are then told to refresh.
 */
public class LivebroadcastFragment extends BaseFragment {

    /**
     * These views are filled by the generated binding class and set back to null on unbind, which
     * is why the request callbacks check them before use.
     */
    @BindView(R.id.rv_Program_title)
    public RecyclerView rv_Program_title;
    @BindView(R.id.rv_Program_content)//节目
    public RecyclerView rv_Program_content;

    /**
     * Placeholder group shown when the request fails, the response cannot be handled, or the
     * selected day has no programs; it is hidden again before each request.
     */
    @BindView(R.id.ll_program_no)
    public LinearLayout ll_program_no;
    @BindView(R.id.iv_program_no)
    public ImageView iv_program_no;
    @BindView(R.id.tv_program_no)
    public TextView tv_program_no;
    @BindView(R.id.iv_program_back_no)
    public ImageView iv_program_back_no;


    public LiveTitleAdapter titleAdapter;
    public SportLiveAdapter contentAdapter;

    /**
     * One title per distinct start date, in the order each date first appears in the response.
     */
    public List<SportLiveTitleBean> titleList = new ArrayList();
    /**
     * Programs of the selected day only, rebuilt by showContentsByDate; contentAdapter displays
     * this same list instance.
     */
    public List<SportLiveContentBean> contentList = new ArrayList();
    /**
     * Every program from the last response, unfiltered; switching days filters from here instead
     * of requesting again.
     */
    public List<SportLiveContentBean> oldlist = new ArrayList(); //源头 没有加成对象的
    public ExoSportsDateLiveActivity liveActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_livebroadcast;
    }

    /**
     * Gates every use of liveActivity, both for request parameters and for forwarding clicks;
     * initView sets it to true.
     */
    public boolean isBind = true;//绑定页面
    /**
     * Read from the fragment arguments under the key "time"; it stays null when no arguments were
     * given.
     */
    public String time;
    /**
     * Day of the currently selected title; it is handed to the activity when a program is picked.
     */
    public String selectToday;


    @Override
    public void initView() {
        Bundle bun = getArguments();
        if (bun != null) {
            time = bun.getString("time");
        }

        isBind = true;
        // The cast throws ClassCastException if the fragment is placed in any other activity.
        liveActivity = (ExoSportsDateLiveActivity) getActivity();

        // The adapters must exist before a response arrives, because the success callback updates
        // them.
        initAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();

        getliveSportsplayList();


    }

    /**
     * Sent as the page parameter, together with a limit of 20.
     */
    public int page = 0;

    public void getliveSportsplayList() {

        // The placeholder is hidden before the request; the null check covers calls made before
        // the views are bound.
        if (ll_program_no != null) {
            ll_program_no.setVisibility(View.GONE);
        }
        LogUtils.i("MyLive------getliveSportsplayList===" + "View.GONE");

        Map<String, Object> params = new HashMap<>();
        params.put("limit", 20);
        params.put("page", page);

        // The topic tag is added only when the activity holds a live bean whose dt payload is set,
        // and that payload is cast to LiveBean; otherwise the request goes without a tag.
        if (isBind) {
            if (liveActivity != null) {
                Entity entity1 = liveActivity.liveBean;
                if (entity1 != null && entity1.dt != null) {
                    LiveBean liveinfobean = (LiveBean) entity1.dt;
                    params.put("topicTag", liveinfobean.getTopicTag());
                }
            }
        }

        String all_studio_list = "https://api.campus.example/cms/api/live/edu/all/studioList";
        ApiClient.postJson(false, all_studio_list, params, new ApiCallback() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String result) {
                j_2.h(result);

                // The activity may call this before the views are bound; loadData asks again then.
                if (ll_program_no == null) {
                    return;
                }
                ll_program_no.setVisibility(View.GONE);
                LogUtils.i("MyLive------onSuccess===" + "View.GONE");
                Entity data = SportLiveContentBean.parse(result);
                String selectDay = "";//选中的日子
                try {
                    // Both lists are cleared first, so a repeated load replaces the data instead
                    // of appending. A null parse result or a null dt throws here and lands in the
                    // catch, which shows the placeholder.
                    oldlist.clear();
                    titleList.clear();
                    oldlist.addAll((Collection) data.dt);
                    // Example: programs dated D1, D1, D2, where the second D1 program has the
                    // activity's liveId. The first D1 adds an unselected title. The second finds
                    // D1 already present and marks that title selected. D2 adds a new title, so
                    // the strip is [D1 selected, D2].
                    for (int i = 0; i < oldlist.size(); i++) {
                        SportLiveTitleBean bean = new SportLiveTitleBean();
                        // The today flag is stored as the string "1" or "0". For a repeated day
                        // only the first program's flag is kept, because the beans of later
                        // programs with that day are dropped.
                        if (oldlist.get(i).isWhetherToday()) {
                            bean.setIsToday("1");
                        } else {
                            bean.setIsToday("0");
                        }
                        // A program matching the activity's liveId records its date as selectDay;
                        // if several match, the last one wins.
                        if (liveActivity.liveId.equals(oldlist.get(i).getLiveStudioId())) {
                            selectDay = oldlist.get(i).getStartDate();
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                        bean.setDay(oldlist.get(i).getStartDate());
                        // A duplicate day only passes its selected state on to the existing title,
                        // so each day appears once in the strip.
                        if (titleList.size() > 0) {
                            boolean isone = false;
                            for (int j = 0; j < titleList.size(); j++) {
                                if (titleList.get(j).getDay().equals(oldlist.get(i).getStartDate())) {
                                    if (bean.isSelect()) {
                                        titleList.get(j).setSelect(true);
                                    }
                                    isone = true;
                                }
                            }
                            if (!isone) {
                                titleList.add(bean);
                            }
                        } else {
                            titleList.add(bean);
                        }
                    }
                //没有选中的日子时默认选中第一个
                    if (TextUtils.isEmpty(selectDay)) {
                        titleList.get(0).setSelect(true);
                        selectDay = oldlist.get(0).getStartDate();
                    }
                    titleAdapter.updateData(titleList);

                    // scrT ends as the index of the title whose day equals selectDay, and it stays
                    // 0 if none matches.
                    int scrT = 0;
                    if (!titleList.isEmpty()) {
                        for (int i = 0; i < titleList.size(); i++) {
                            if (selectDay.equals(titleList.get(i).getDay())) {
                                scrT = i;
                            }
                        }
                    }
                    int finalScrT = scrT;
                    // The scroll runs 100 ms later, after the title adapter has the new list, and
                    // it checks the view again because the fragment may have been unbound in the
                    // meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (rv_Program_title != null) {
                                rv_Program_title.smoothScrollToPosition(finalScrT);
                            }
                        }
                    }, 100);
                    // selectToday is taken from the title list, so later program clicks report the
                    // day that is shown as selected.
                    selectToday = titleList.get(scrT).getDay();
                    showContentsByDate(selectDay);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The same placeholder state is used as for a day without programs in
                    // showContentsByDate.
                    PlaceholderHelper.setSupplementState(iv_program_no,tv_program_no,3);
                    ll_program_no.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFail(String errMsg) {
                try {
                    if (ll_program_no != null) {
                        PlaceholderHelper.setSupplementState(iv_program_no,tv_program_no,3);
                        ll_program_no.setVisibility(View.VISIBLE);
                        LogUtils.i("MyLive------onFail===" + "View.VISIBLE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }


    /**
     * 标题
     */
    private void initAdapter() {

        // Horizontal, non-reversed layout for the day strip.
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_Program_title.setLayoutManager(centerLayoutManager);
        titleAdapter = new LiveTitleAdapter(titleList);

        titleAdapter.setClickListener(new LiveTitleAdapter.TitleClickListener() {
            @Override
            public void onItemClick(SportLiveTitleBean bean, int position) {

                // While offline, day clicks only show a toast, even though switching days would
                // only filter oldlist locally.
                if (NetworkUtils.isConnected()) {
                    try {
                        if (rv_Program_title != null) {
                            rv_Program_title.smoothScrollToPosition(position);
                        }

                        // Only the clicked position ends up selected, and every other title is
                        // cleared.
                        for (int i = 0; i < titleList.size(); i++) {
                            if (i == position) {
                                titleList.get(i).setSelect(true);
                            } else {
                                titleList.get(i).setSelect(false);
                            }
                        }

                        titleAdapter.updateData(titleList);

                        selectToday = bean.getDay();
                        showContentsByDate(selectToday);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                        ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });

        rv_Program_title.setAdapter(titleAdapter);
        titleAdapter.setList(titleList);


        /**
         * 节目
         */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_Program_content.setLayoutManager(gridLayoutManager);

        contentAdapter = new SportLiveAdapter(contentList);
        contentAdapter.setListener(new SportLiveAdapter.LiveItemListener() {
            @Override
            public void onItemClick(SportLiveContentBean dataDTO, int position) {
                // Programs without a studio id cannot be clicked. Only items whose layout is 0
                // change the selection, so clicks on other layouts do nothing.
                if (!TextUtils.isEmpty(dataDTO.getLiveStudioId())) {

                    if (NetworkUtils.isConnected()) {

                        if (dataDTO.getLayout() == 0) {
                            for (int i = 0; i < contentList.size(); i++) {
                                // Selection is matched by studio id, so every row carrying that id
                                // is highlighted.
                                if (dataDTO.getLiveStudioId().equals(contentList.get(i).getLiveStudioId())) {
                                    contentList.get(i).setSelect(true);
                                } else {
                                    contentList.get(i).setSelect(false);
                                }
                            }

                            contentAdapter.setItems(contentList);

                            if (isBind && liveActivity != null) {

                                // A non-empty selectToday is written into the activity's
                                // livePaidStatus before setStudioId is called, so the activity
                                // sees the day before it switches studios.
                                if (!TextUtils.isEmpty(selectToday)) {
                                    liveActivity.livePaidStatus = selectToday;
                                }
                                liveActivity.setStudioId(dataDTO.getLiveStudioId());
                            }

                        }
                    } else {
                        ToastUtils2.showShortToast("无法连接到网络");
                    }
                }
            }

            @Override
            public void onUnsubscribeClick(SportLiveContentBean dataDTO, int position) {

                // Unsubscribe clicks go to applyLiveContent with the item and its adapter
                // position; this needs a network connection and a bound activity.
                if (NetworkUtils.isConnected()) {
                    if (isBind && liveActivity != null) {

                        liveActivity.applyLiveContent(dataDTO, position);

                    }
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }

            @Override
            public void onSubscribeClick(SportLiveContentBean dataDTO, int position) {

                // Subscribe clicks go to applyLiveContentAsReplay, with the same network and
                // binding checks as unsubscribe clicks.
                if (NetworkUtils.isConnected()) {

                    if (isBind && liveActivity != null) {
                        liveActivity.applyLiveContentAsReplay(dataDTO, position);
                    }

                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }

            }
        });

        rv_Program_content.setAdapter(contentAdapter);
        contentAdapter.setList(contentList);
    }

    /**
     * 切换时间表
     */
    private void showContentsByDate(String toDay) {
        // Days are matched by exact string equality, so toDay must be formatted exactly like
        // getStartDate().
        contentList.clear();
        for (int i = 0; i < oldlist.size(); i++) {

            if (toDay.equals(oldlist.get(i).getStartDate())) {
                contentList.add(oldlist.get(i));
            }
        }

        if (contentList.size() > 0) {
            ll_program_no.setVisibility(View.GONE);
            // scrP stays -1 when no program of this day carries the activity's liveId; in that
            // case the list scrolls back to the top.
            int scrP = -1;
            for (int i = 0; i < contentList.size(); i++) {//把当前正在播的节目置亮
                if (liveActivity != null && liveActivity.liveId.equals(contentList.get(i).getLiveStudioId())) {
                    contentList.get(i).setSelect(true);
                    scrP = i;
                } else {
                    contentList.get(i).setSelect(false);
                }
            }

            contentAdapter.setItems(contentList);
            if (scrP >= 0) {
                rv_Program_content.smoothScrollToPosition(scrP);//正在播的节目    平滑滚动
            }
            if (scrP == -1) {
                rv_Program_content.smoothScrollToPosition(0);
            }

            ll_program_no.setVisibility(View.GONE);
            LogUtils.i("MyLive------contentList.size===" + "View.GONE");
        } else {//显示补位图片
            // An empty day shows the same placeholder state as a failed load.
            PlaceholderHelper.setSupplementState(iv_program_no,tv_program_no,3);

            ll_program_no.setVisibility(View.VISIBLE);
            LogUtils.i("MyLive------contentList.size===" + "View.VISIBLE");
        }
    }


}
