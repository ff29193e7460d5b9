/*
 * Runs the adult course search screen: a home panel of hot words, recommendations and saved
 * history, a suggestion list while typing, and result panels for a search. Every search entry
 * point (keyboard search, history tag, hot word, suggestion) goes through search(), which saves
 * the word to history and calls resetSearchResults(). That starts searchContent(), whose callback
 * then calls searchShort(), so the content row loads before the paged short-video list. A
 * third-party "more" grid has its own page counter and refresh layout. The fields word,
 * searchSource, page and morePage are shared state read by every request and tracking call.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.AdultSearchContentBean;
import cn.soldemex.edu.model.AdultSearchShortBean;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.SearchHistoryRecordBean;
import cn.soldemex.edu.model.databean.SearchHotVO;
import cn.soldemex.edu.model.databean.SearchVO;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyFooteView;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyHeaderView;
import cn.soldemex.edu.video.EduFullScreenActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.adult.home.SearchHotAdapter;
import app.adult.home.SearchRecommendAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.AdultSearchAdapter;
import app.ui.adapter.AdultSearchContentAdapter;
import app.ui.adapter.AdultSearchMoreAdapter;
import app.ui.adapter.SearchSuggestAdapter;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.core.main.util.RefreshHelper;
import app.util.ToastUtils2;

import app.util.DensityUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.zhy.view.flowlayout.TagAdapter;
import lib.flow.base.FlowAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the hot-word click listener and the suggestion click listener, so onItemClick and
 * onSuggestClick below are called from those adapters.
 */
public class AdultsearchActivity extends BaseActivity implements SearchHotAdapter.OnItemClickListener, SearchSuggestAdapter.SuggestClickListener {

    @BindView(R.id.edit_search)
    MyEditText edit_search;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.rv_like)
    RecyclerView rv_like;
    @BindView(R.id.tv_like_title)
    TextView tvLikeTitle;
    @BindView(R.id.ll_his_search)
    LinearLayout ll_his_search;
    @BindView(R.id.ll_no)
    LinearLayout ll_no;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.iv_no)
    ImageView iv_no;
    @BindView(R.id.ll_clear_history)
    LinearLayout ll_clear_history;
    @BindView(R.id.fl)
    FlowLayout fl;
    @BindView(R.id.lv_search)
    ListView lv_search;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.lin_short)
    LinearLayout lin_short;
    @BindView(R.id.tv_shortname)
    TextView tv_shortname;
    @BindView(R.id.rv_short)
    RecyclerView rv_short;
    @BindView(R.id.lin_content)
    LinearLayout lin_content;
    @BindView(R.id.tv_contentname)
    TextView tv_contentname;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rv_more)
    RecyclerView rv_more;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.refreshLayoutmore)
    RefreshLayout refreshLayoutmore;
    @BindView(R.id.ll_search_no)
    LinearLayout llSearchNo;
    @BindView(R.id.lin_top)
    LinearLayout lin_top;
    @BindView(R.id.lin_more)
    LinearLayout lin_more;
    @BindView(R.id.ll_f)
    LinearLayout ll_f;
    /**
     * Rebuilt on every history refresh so the history box is either capped at a fixed height or
     * sized to its content.
     */
    private LinearLayout.LayoutParams layoutParams;

    private SearchHotAdapter hotAdapter;
    private List<SearchHotVO.RecommandBean> recommendList = new ArrayList<>();
    private SearchRecommendAdapter recommendAdapter;
    private List<String> historyList = new ArrayList<>();
    private FlowAdapter<String> historyAdapter;
    private TagAdapter<String> historyTagAdapter;
    private List<String> associateList = new ArrayList<>();
    private SearchSuggestAdapter associateAdapter;
    /**
     * The word behind the current or last search; onCreate seeds it from the intent, and every
     * request and tracking call reads it.
     */
    private String word = "";
    private String referProgram = "";
    private AdultSearchContentAdapter contentAdapter;
    private List<AdultSearchContentBean> contentList = new ArrayList<>();
    private AdultSearchAdapter shortAdapter;
    private List<AdultSearchShortBean> shortList = new ArrayList<>();
    private AdultSearchMoreAdapter thirdPartyAdapter;
    private List<AdultSearchContentBean> moreList = new ArrayList<>();
    /**
     * Zero-based page for searchShort; load-more raises it before the request and a failed request
     * lowers it again.
     */
    private int page = 0;
    /**
     * Set true just before the code sets the search box text, so the text watcher skips the
     * suggestion lookup for that one change; the watcher resets it after every change.
     */
    private boolean fromSuggest = false;
    /**
     * Zero-based page for searchMoreContent, handled the same way as page but with its own refresh
     * layout.
     */
    private int morePage = 0;
    /**
     * True only after the more grid has shown results; exit() checks it to close that panel before
     * anything else.
     */
    private boolean showingMore = false;
    /**
     * Label passed to ExposureReporter that records how the current search was started.
     */
    private String searchSource = "";

    /**
     * Wires the refresh layout around the short-video results: a pull-down restarts at page 0 and
     * a pull-up asks for the next page. Both go through searchShort(), which ends the refresh or
     * load animation in its callback.
     */
    private void initRefresh() {
        RefreshHelper.apply(refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(AdultsearchActivity.this, 4));
        refreshLayout.setRefreshFooter(new MyFooteView(AdultsearchActivity.this, 4));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always starts over, so the next success clears shortList before
                // appending.
                page = 0;
                refreshLayout.setEnableLoadMore(true);
                // When offline, nothing is requested, so the spinner has to be stopped here or it
                // would keep running.
                if (NetworkUtils.isConnected()) {
                    searchShort();
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils2.showMessage("无法连接到网络");
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // Incremented before the request; searchShort's onFail steps it back so the
                    // same page is asked for again on the next pull.
                    page++;
                    searchShort();
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils2.showMessage("无法连接到网络");
                }
            }
        });
    }

    /**
     * Same wiring as initRefresh, but for the third-party more grid, using morePage and
     * searchMoreContent.
     */
    private void initMoreRefresh() {
        RefreshHelper.apply(refreshLayoutmore);
        refreshLayoutmore.setRefreshHeader(new MyHeaderView(AdultsearchActivity.this, 4));
        refreshLayoutmore.setRefreshFooter(new MyFooteView(AdultsearchActivity.this, 4));
        refreshLayoutmore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                morePage = 0;
                refreshLayoutmore.setEnableLoadMore(true);
                if (NetworkUtils.isConnected()) {
                    searchMoreContent();
                } else {
                    refreshLayoutmore.finishRefresh();
                    ToastUtils2.showMessage("无法连接到网络");
                }
            }
        });
        refreshLayoutmore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // For example, with morePage at 1 this asks for page 2 at 15 items per page;
                    // if that fails, onFail sets it back to 1.
                    morePage++;
                    searchMoreContent();
                } else {
                    refreshLayoutmore.finishLoadMore();
                    ToastUtils2.showMessage("无法连接到网络");
                }
            }
        });
    }

    /**
     * Sets up the search box's keyboard action, clear-history button, text watcher and touch
     * handlers. It must run after initAdapters, because refreshHistoryVisibility and loadAssociate
     * use the adapters built there.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes the keyboard search action; any other action returns
                // false and gets the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // With an empty box the hint text is searched, but only while word is
                    // non-empty and the hint is not the prompt. Otherwise a toast asks for input.
                    if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(word) && !"请输入课程名快速查找".equals(String.valueOf(edit_search.getHint()))) {
                            searchSource = "输入词";
                            search(edit_search.getHint().toString());
                        } else {
                            ToastUtils2.showToast("请输入课程名快速查找");
                        }

                    } else {
                        if (!TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                            // After a typed search, the hint is reset to the prompt, so a later
                            // empty-box search shows the toast instead of repeating the word that
                            // came in with the intent.
                            edit_search.setHint("请输入课程名快速查找");
                            searchSource = "输入词";
                            search(edit_search.getText().toString());
                        } else {
                            ToastUtils2.showToast("请输入课程名快速查找");
                        }
                    }

                    return true;
                }
                return false;
            }
        });
        // The callback set through setOnRightListener sends the screen back to the home panels,
        // and only when they are not already showing.
        edit_search.setOnRightListener(new MyEditText.d_2() {
            @Override
            public boolean a() {
                edit_search.setHint("请输入课程名快速查找");
                if (nsv.getVisibility() != View.VISIBLE) {
                    nsv.setVisibility(View.VISIBLE);
                    hideResultViews();
                    lv_search.setVisibility(View.GONE);
                    lin_more.setVisibility(View.GONE);
                    refreshHistoryVisibility();
                    hideKeyboard();
                }
                return false;
            }
        });
        // Clearing also writes the empty list to preferences under the same key that search()
        // uses, so the history stays empty after a restart.
        ll_clear_history.setOnClickListener(v -> {
            historyList.clear();
            SearchHistoryRecordBean historyRecord = new SearchHistoryRecordBean();
            historyRecord.historyList = historyList;
            AppConfig.preferences.put("history_record", GsonUtils.toJson(historyRecord));
            refreshHistoryVisibility();
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box while results or suggestions are showing puts the home panels
                // back; if they are already showing, nothing changes.
                if (TextUtils.isEmpty(editable.toString()) && nsv.getVisibility() != View.VISIBLE) {
                    nsv.setVisibility(View.VISIBLE);
                    hideResultViews();
                    lv_search.setVisibility(View.GONE);
                    lin_more.setVisibility(View.GONE);
                    refreshHistoryVisibility();
                }
                // text set from a chosen word does not trigger the associate lookup
                if (!TextUtils.isEmpty(editable.toString()) && (!fromSuggest)) {
                    hideResultViews();
                    lin_more.setVisibility(View.GONE);
                    loadAssociate(editable.toString());
                }
                // Reset after every change, so only the one setText that follows a chosen word
                // skips the lookup.
                fromSuggest = false;
            }
        });
        lv_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard as soon as the suggestion list is touched or dragged;
                // returning false leaves the list to scroll as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    hideKeyboard();
                }
                return false;
            }
        });
        edit_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cursor is hidden whenever code puts a chosen word into the box; touching the
                // box shows it again, and returning false keeps normal editing.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    edit_search.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    private void initAdapters() {
        // Builds every adapter and layout manager once and binds each to the list it shows. The
        // ll_no click handler checks hotAdapter against null to tell whether this has already run.
        GridLayoutManager hotLayoutManager = new GridLayoutManager(this, 3);
        rv_like.setLayoutManager(hotLayoutManager);
        recommendAdapter = new SearchRecommendAdapter(this, recommendList);
        recommendAdapter.setListener(new SearchRecommendAdapter.OnRecommendClickListener() {
            @Override
            public void onRecommendClick(SearchHotVO.RecommandBean t, int pos) {
                // Recommendation clicks are tracked with the adapter position as given, then open
                // the detail screen for the item's content id.
                ExposureReporter.trackSearchResultClick(AdultsearchActivity.this, t.contentId, t.contentTitle, "单片视频", word, "首页", "", "", "单片视频", true, searchSource, pos);
                ThirdPartyClassDetailsActivity.launch(AdultsearchActivity.this, t.contentId, true);
            }
        });
        rv_like.setAdapter(recommendAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv_hot.setLayoutManager(layoutManager);
        hotAdapter = new SearchHotAdapter(this);
        hotAdapter.setListener(this);
        rv_hot.setAdapter(hotAdapter);
        //点击历史词进行搜索history view
        historyAdapter = new FlowAdapter<String>(historyList) {
            @Override
            public int getItemLayoutId(int i, String o) {
                return R.layout.adultitem_history_tv;
            }

            @Override
            public void bindView(FlowAdapter.ViewHolder holder, int i, String o) {
                TextView textView = (TextView) holder.getView(R.id.tv);
                textView.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
                textView.setText(o);
            }

            @Override
            public void onTagClick(int i, String s) {
                word = s;
                // fromSuggest is set before setText, so the text watcher does not start a
                // suggestion lookup for the word being searched.
                fromSuggest = true;
                edit_search.setCursorVisible(false);
                edit_search.setText(s);
                searchSource = "历史词";
                search(s);
            }


        };
        fl.setAdapter(historyAdapter);
        //history tag
        historyTagAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String s) {

                TextView tv = (TextView) LayoutInflater.from(AdultsearchActivity.this).inflate(R.layout.adultitem_history_tv, id_flowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        id_flowlayout.setAdapter(historyTagAdapter);

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                // The clicked position indexes historyList directly, which holds because the
                // adapter renders that same list in order.
                word = historyList.get(position);
                fromSuggest = true;
                edit_search.setCursorVisible(false);
                edit_search.setText(word);
                searchSource = "历史词";
                search(word);
                return true;
            }
        });
        //联想词
        associateAdapter = new SearchSuggestAdapter(this, associateList);
        associateAdapter.setOnItemClickListener(this);
        lv_search.setAdapter(associateAdapter);
        //第三方剧集adapter
        contentAdapter = new AdultSearchContentAdapter(contentList);
        contentAdapter.setClickListener(new AdultSearchContentAdapter.AdultSearchClickListener() {
            @Override
            public void onItemClick(AdultSearchContentBean data) {

                // The clicked item's adapter position plus one is reported as its rank; for
                // example, the first item is reported as 1.
                ExposureReporter.trackSearchResultClick(AdultsearchActivity.this, data.getId(), data.getTitle(), "第三方剧集", word, "搜索", "", "", "第三方剧集", false, searchSource, contentAdapter.getItemPosition(data) + 1);

                ThirdPartyClassDetailsActivity.launch(AdultsearchActivity.this, data.getContentId(), true);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_content.setAdapter(contentAdapter);
        contentAdapter.replaceItems(contentList);
        //单片adapter
        shortAdapter = new AdultSearchAdapter(shortList);
        shortAdapter.setListener(new AdultSearchAdapter.AdultSearchListener() {
            @Override
            public void onItemClick(AdultSearchShortBean data) {
                // Picks the target from the item: type 2 opens the third-party detail at a title;
                // class type BASE_EDUCATION opens the course unit screen; anything else plays a
                // single video.
                if (data.getType() == 2) {
                    ExposureReporter.trackSearchResultClick(AdultsearchActivity.this, data.getContentId(), "0", "第三方剧集", word, "首页", data.getTitleId(), data.getTitle(), "单片视频", true, searchSource, shortAdapter.getItemPosition(data) + 1);

                    ThirdPartyClassDetailsActivity.launch(AdultsearchActivity.this, data.getContentId(), data.getTitleId(), true);
                } else if (data.getClassType().equals("BASE_EDUCATION")) {
                    ExposureReporter.trackSearchResultClick(AdultsearchActivity.this, data.getContentId(), "0", "基础课程", word, "首页", "" + data.getTypeSubject(), data.getTitle(), "单片视频", true, searchSource, shortAdapter.getItemPosition(data) + 1);
                    // Subject values are turned into strings by concatenating them with an empty
                    // string, because the launchers take string ids.
                    CourseUnitActivity.launch(AdultsearchActivity.this, data.getTypeSubject() + "", data.getTitleId(), data.getSubjectName(), data.getTitle());
                } else {
                    ExposureReporter.trackSearchResultClick(AdultsearchActivity.this, data.getTypeSubject() + "", "0", "单片视频", word, "首页", data.getTitleId(), data.getTitle(), "单片视频", true, searchSource, shortAdapter.getItemPosition(data) + 1);
                    EduFullScreenActivity.launchSingleVideo(AdultsearchActivity.this, data.getTitleId(), data.getTypeSubject() + "", "2", "");
                }
            }
        });
        rv_short.setLayoutManager(new GridLayoutManager(this, 1));
        rv_short.setAdapter(shortAdapter);
        shortAdapter.setData(shortList);
        //第三方剧集更多
        thirdPartyAdapter = new AdultSearchMoreAdapter(moreList);
        thirdPartyAdapter.setClickListener(new AdultSearchMoreAdapter.AdultSearchMoreClickListener() {
            @Override
            public void onItemClick(AdultSearchContentBean bean) {
                ExposureReporter.trackSearchResultClick(AdultsearchActivity.this, bean.getId(), bean.getTitle(), "", word, "搜索", "", "", "第三方剧集", true, searchSource, thirdPartyAdapter.getItemPosition(bean));
                ThirdPartyClassDetailsActivity.launch(AdultsearchActivity.this, bean.getContentId(), true);
            }
        });
        // Items in the more grid are laid out three to a row, matching the recommendation grid.
        rv_more.setLayoutManager(new GridLayoutManager(this, 3));
        rv_more.setAdapter(thirdPartyAdapter);
        thirdPartyAdapter.replaceItems(moreList);
    }

    /**
     * Asks for one page of short-video results, 10 at a time, at the current page. On success it
     * appends to shortList, clearing it first on page 0, and decides whether the no-result view
     * shows from both shortList and contentList. That is why searchContent has to finish first.
     */
    private void searchShort() {
        // Every page request, load-more included, is tracked as a search with the current word and
        // source.
        ExposureReporter.trackSearch(this, word, searchSource, "首页");
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        map.put("limit", 10);
        map.put("page", page);
        map.put("gradeId", SleafApplication.getInstance().getGradeId());
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/titleSearch", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                dismissLoading();
                if (lin_short != null) {
                    lin_short.setVisibility(View.GONE);
                }
                // Steps back the page that load-more advanced, so a retry asks for the same page;
                // page 0 never goes negative.
                if (page > 0) {
                    page--;
                }
                reportSearch();
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();

                }
            }

            @Override
            public void onSuccess(String respMsg) {

                Entity entity = AdultSearchShortBean.parse(respMsg);
                // Page 0 means a fresh search or a pull-down, so old results are dropped; later
                // pages add to what is there.
                if (page == 0) {
                    shortList.clear();
                }
                try {
                    List<AdultSearchShortBean> datas = new ArrayList<>();
                    datas.addAll((Collection) entity.dt);
                    shortList.addAll(datas);
                    reportSearch();
                    // Showing short results turns refresh back on, which searchContent turned off
                    // when it found content.
                    if (shortList.size() > 0) {
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                        lin_short.setVisibility(View.VISIBLE);
                        tv_shortname.setMaxWidth(AppConfig.screenWidth - getResources().getDimensionPixelSize(R.dimen.dp_165));
                        tv_shortname.setText(word);
                        shortAdapter.setData(shortList);
                    } else {
                        lin_short.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh(1000);
                    // For a page of 10 or more and for a shorter non-empty page, the code ends the
                    // load and keeps load-more on; an empty page ends the load through
                    // finishLoadMore(false).
                    if (datas.size() >= 10) {
                        refreshLayout.finishLoadMore(1000);
                        refreshLayout.setEnableLoadMore(true);
                    } else if (datas.size() > 0) {
                        refreshLayout.finishLoadMore(1000);
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (lin_short != null) {
                        lin_short.setVisibility(View.GONE);
                    }
                    if (null != refreshLayout) {
                        refreshLayout.finishLoadMore(1000);
                        refreshLayout.finishRefresh(1000);
                    }
                }
                // The no-result view shows only when both lists are empty; for example, 0 short
                // items with 2 content items keeps it hidden.
                if (shortList.size() == 0 && contentList.size() == 0) {
                    llSearchNo.setVisibility(View.VISIBLE);
                } else {
                    llSearchNo.setVisibility(View.GONE);
                }
                dismissLoading();
            }
        });
    }

    /**
     * Loads the first page of up to 10 matching content items into the horizontal row. Success and
     * failure both go on to searchShort, so the short-video list always loads after this request.
     */
    private void searchContent() {
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        map.put("limit", 10);
        map.put("page", 0);
        map.put("gradeId", SleafApplication.getInstance().getGradeId());
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/search/eduContent", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                dismissLoading();
                if (lin_content != null) {
                    lin_content.setVisibility(View.GONE);
                }
                searchShort();
            }

            @Override
            public void onSuccess(String respMsg) {
                Entity entity = AdultSearchContentBean.parse(respMsg);
                try {
                    contentList.clear();
                    contentList.addAll((Collection) entity.dt);
                    // The more link shows only when there are more than three items; for example,
                    // 4 items show it and 3 hide it.
                    if (contentList.size() > 3) {
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                    // While the content row is showing, pull-to-refresh and load-more are turned
                    // off; searchShort turns them back on if it finds short items.
                    if (contentList.size() > 0) {
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                        tv_contentname.setMaxWidth(AppConfig.screenWidth - getResources().getDimensionPixelSize(R.dimen.dp_165));
                        tv_contentname.setText(word);
                        lin_content.setVisibility(View.VISIBLE);
                        contentAdapter.replaceItems(contentList);
                    } else {
                        lin_content.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (lin_content != null) {
                        lin_content.setVisibility(View.GONE);
                    }
                }
                dismissLoading();
                searchShort();
            }
        });
    }

    /**
     * Loads the third-party grid 15 items per page at morePage, appending to moreList and clearing
     * it first on page 0. The tv_more click starts it at page 0 and the more refresh layout pages
     * it.
     */
    private void searchMoreContent() {
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        map.put("limit", 15);
        map.put("page", morePage);
        map.put("gradeId", SleafApplication.getInstance().getGradeId());
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/search/eduContent", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                dismissLoading();
                if (morePage > 0) {
                    morePage--;
                }
                if (null != refreshLayoutmore) {
                    refreshLayoutmore.finishLoadMore();
                    refreshLayoutmore.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String respMsg) {
                Entity entity = AdultSearchContentBean.parse(respMsg);
                // Clears only on the first page; load-more pages add to moreList, which is then
                // given to the adapter in full.
                if (morePage == 0) {
                    moreList.clear();
                }
                try {
                    List<AdultSearchContentBean> datas = new ArrayList<>();
                    datas.addAll((Collection) entity.dt);
                    moreList.addAll(datas);
                    if (moreList.size() > 0) {
                        lin_more.setVisibility(View.VISIBLE);
                        // Marks the more panel as open, so exit() closes it before going back any
                        // further.
                        showingMore = true;
                        thirdPartyAdapter.replaceItems(moreList);
                    } else {
                        lin_more.setVisibility(View.GONE);
                    }
                    refreshLayoutmore.finishRefresh(1000);
                    // A full page of 15 or a shorter non-empty page leaves load-more on; an empty
                    // page ends loading through finishLoadMore(false).
                    if (datas.size() >= 15) {
                        refreshLayoutmore.finishLoadMore(1000);
                        refreshLayoutmore.setEnableLoadMore(true);
                    } else if (datas.size() > 0) {
                        refreshLayoutmore.finishLoadMore(1000);
                        refreshLayoutmore.setEnableLoadMore(true);
                    } else {
                        refreshLayoutmore.finishLoadMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != refreshLayoutmore) {
                        refreshLayoutmore.finishLoadMore(1000);
                        refreshLayoutmore.finishRefresh(1000);
                    }
                }
                dismissLoading();
            }
        });
    }

    /**
     * Makes the word current, moves it to the front of the history, saves the history, and starts
     * a fresh search; every search source comes through here.
     */
    private void search(String word) {
        this.word = word;
        // Removing before inserting at the front keeps each word in the list once; for example,
        // searching B in [A, B, C] gives [B, A, C].
        historyList.remove(word);
        historyList.add(0, word);
        // Keeps at most 20 entries: a 21st word pushes the oldest one, at index 20, out.
        if (historyList.size() > 20) {
            historyList.subList(20, historyList.size()).clear();
        }
        SearchHistoryRecordBean historyRecord = new SearchHistoryRecordBean();
        historyRecord.historyList = historyList;
        // Saved as JSON under the same key the clear-history button writes to.
        AppConfig.preferences.put("history_record", GsonUtils.toJson(historyRecord));
        refreshHistoryVisibility();
        resetSearchResults();
    }

    /**
     * Resets to page 0, scrolls both result lists to the top, swaps the home and suggestion views
     * for the result area, and starts the content-then-short request chain.
     */
    private void resetSearchResults() {
        page = 0;
        if (rv_short != null) {
            rv_short.scrollToPosition(0);
        }
        if (rv_content != null) {
            rv_content.scrollToPosition(0);
        }
        // INVISIBLE, unlike GONE, keeps the panel's space in the layout; other code tells the home
        // panels are showing by checking for VISIBLE.
        nsv.setVisibility(View.INVISIBLE);
        lv_search.setVisibility(View.GONE);
        showLoading();
        hideKeyboard();
        llSearchNo.setVisibility(View.GONE);
        lin_top.setVisibility(View.VISIBLE);
        // searchContent runs before searchShort, because searchShort's empty check reads
        // contentList.
        searchContent();
    }

    /**
     * Back action with three levels: an open more panel is closed first; if the home panels are
     * showing, the screen finishes; otherwise the screen goes back to the home panels and the box
     * is cleared.
     */
    public void exit(View view) {
        if (showingMore && lin_more.getVisibility() == View.VISIBLE) {
            lin_more.setVisibility(View.GONE);
            showingMore = false;
            hideKeyboard();
        } else {
            if (nsv.getVisibility() == View.VISIBLE) {
                hideKeyboard();
                finish();
            } else {
                nsv.setVisibility(View.VISIBLE);
                hideResultViews();
                lv_search.setVisibility(View.GONE);
                refreshHistoryVisibility();
                hideKeyboard();
                // Clearing the text runs the text watcher, but the home panels are already visible
                // by then, so it changes nothing.
                if (!TextUtils.isEmpty(edit_search.getText().toString())) {
                    edit_search.setText("");
                }
            }
        }
    }

    /**
     * Binds views and reads the intent extras. When offline it shows the placeholder and returns
     * before any adapter or listener is set up; the ll_no click repeats that setup once the
     * network is back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adultsearch);
        ButterKnife.bind(this);
        referProgram = getIntent().getStringExtra("refer_program");
        // The word from the intent is only shown as the hint; a keyboard search with an empty box
        // then searches that hint.
        word = getIntent().getStringExtra("word");
        if (!TextUtils.isEmpty(word)) {
            edit_search.setHint(word);
            showKeyboard();
        }
        // The arguments -1, -1 are MATCH_PARENT for both sides, so the placeholder covers the
        // whole screen.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        if (!NetworkUtils.isConnected()) {
            // The placeholder state here is 2; the failed hot-list request uses 1 and an empty hot
            // list uses 0.
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
            ll_no.setBackgroundResource(R.color.white);
            ll_no.setVisibility(View.VISIBLE);
            return;
        }
        // Adapters must exist before the history and hot lists load, because those fill the
        // adapters and notify them.
        showLoading();
        initAdapters();
        initListeners();
        loadHotSearch();
        loadHistory();
        initRefresh();
        initMoreRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(edit_search);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(edit_search);
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this, "搜索", AdultsearchActivity.class.getName());
    }

    /**
     * Notifies both history adapters and shows the history section only when there are entries.
     * Measuring waits until after layout.
     */
    private void refreshHistoryVisibility() {
        historyAdapter.notifyDataChanged();
        historyTagAdapter.notifyDataChanged();
        if (historyList.size() > 0) {
            ll_his_search.setVisibility(View.VISIBLE);
            ll_f.setVisibility(View.VISIBLE);
            // Posted so that ll_f has been laid out with the new tags and getHeight gives the real
            // height.
            ll_f.post(new Runnable() {
                @Override
                public void run() {
                    // With more than one entry and a measured height of at least 60dp, the box is
                    // held at 80dp; otherwise it wraps its content (-1 is MATCH_PARENT, -2 is
                    // WRAP_CONTENT).
                    if (historyList.size() > 1 && ll_f.getHeight() >= DensityUtils.dpToPx(AdultsearchActivity.this, 60.0F)) {
                        layoutParams = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(AdultsearchActivity.this, 80.0F));
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    }
                    ll_f.setLayoutParams(layoutParams);
                }
            });
        } else {
            ll_his_search.setVisibility(View.GONE);
            ll_f.setVisibility(View.GONE);
        }
    }

    /**
     * A clicked suggestion goes into the box without starting another lookup, and is then searched
     * with the suggestion source.
     */
    @Override
    public void onSuggestClick(String s) {
        fromSuggest = true;
        edit_search.setCursorVisible(false);
        edit_search.setText(s);
        searchSource = "联想词";
        search(s);
    }

    @OnClick({R.id.ll_no, R.id.tv_more})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Repeats the setup, hot list included, that onCreate skipped when offline.
            case R.id.ll_no:
                // If hotAdapter is still null, onCreate returned early when offline, so the full
                // setup runs here once before the hot list loads.
                if (NetworkUtils.isConnected()) {
                    showLoading();
                    if (hotAdapter == null) {
                        initAdapters();
                        initListeners();
                        loadHistory();
                        initRefresh();
                        initMoreRefresh();
                    }
                    loadHotSearch();
                } else {
                    ToastUtils2.showToast("无法连接到网络");
                }
                break;
            case R.id.tv_more:
                if (NetworkUtils.isConnected()) {
                    // The more link always starts the grid at page 0, so the success callback
                    // replaces moreList rather than adding to it.
                    morePage = 0;
                    searchMoreContent();
                } else {
                    ToastUtils2.showMessage("无法连接到网络");
                }
                break;
        }
    }

    /**
     * Fetches suggestions for the typed text and shows them in place of the home panels.
     */
    private void loadAssociate(String word) {
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        map.put("mediaType", "CONTENT");
        map.put("gradeId", SleafApplication.getInstance().getGradeId());
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/search/associate", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String respMsg) {
                // A visible result area means a search has started, so a late suggestion response
                // is dropped and does not cover the results; this path returns without calling
                // dismissLoading.
                if (lin_top != null && lin_top.getVisibility() == View.VISIBLE) {
                    return;
                }
                Entity entity = SearchVO.parse(respMsg);
                try {
                    associateList.clear();
                    associateList.addAll((Collection) entity.dt);
                    associateAdapter.setKeyword(word);
                    associateAdapter.notifyDataSetChanged();
                    nsv.setVisibility(View.INVISIBLE);
                    hideResultViews();
                    lv_search.setVisibility(View.VISIBLE);
                    lin_more.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissLoading();
            }
        });
    }

    /**
     * Loads the hot words and recommendations for the grade. The placeholder shows on failure and
     * when the hot list is empty, and is hidden otherwise.
     */
    private void loadHotSearch() {

        Map<String, Object> map = new HashMap<>();
        map.put("gradeId", SleafApplication.getInstance().getGradeId());
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/search/hot/v2", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                dismissLoading();
                if (ll_no != null) {
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String respMsg) {
                Entity entity = SearchHotVO.parse(respMsg);
                try {
                    hotAdapter.q();
                    hotAdapter.m(((SearchHotVO) entity.dt).hot);
                    // The placeholder depends only on the hot list; recommendations are shown or
                    // hidden separately below.
                    if (((SearchHotVO) entity.dt).hot.size() == 0) {
                        if (ll_no != null) {
                            PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                            ll_no.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (ll_no != null) {
                            ll_no.setVisibility(View.GONE);
                        }
                    }
                    recommendList.clear();
                    recommendList.addAll(((SearchHotVO) entity.dt).recommand);
                    recommendAdapter.notifyDataSetChanged();
                    if (recommendList.size() > 0) {
                        rv_like.setVisibility(View.VISIBLE);
                        tvLikeTitle.setVisibility(View.VISIBLE);
                    } else {
                        rv_like.setVisibility(View.GONE);
                        tvLikeTitle.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissLoading();
            }
        });
    }

    /**
     * Fills historyList from the record held by the application, then updates the history views.
     */
    private void loadHistory() {
        try {
            historyList.clear();
            historyList.addAll(SleafApplication.getInstance().getHistoryRecord().historyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshHistoryVisibility();
    }

    /**
     * Hides the content row, the short list and the result header, checking each view for null.
     */
    private void hideResultViews() {
        if (lin_content != null) {
            lin_content.setVisibility(View.GONE);
        }
        if (lin_short != null) {
            lin_short.setVisibility(View.GONE);
        }
        if (lin_top != null) {
            lin_top.setVisibility(View.GONE);
        }
    }


    //热门搜索
    @Override
    public void onItemClick(SearchHotVO.HotBean item) {
        // A hot word is handled like a suggestion: it goes into the box without a lookup and is
        // searched with its own source label.
        fromSuggest = true;
        edit_search.setCursorVisible(false);
        edit_search.setText(item.contentTitle);
        searchSource = "推荐词";
        search(item.contentTitle);
    }

    /**
     * Sends the same suggestion request as loadAssociate but only logs the response and stops the
     * loading indicator, without changing any view.
     */
    private void logAssociate(String word) {
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        map.put("mediaType", "CONTENT");
        map.put("gradeId", SleafApplication.getInstance().getGradeId());
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/search/associate", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String respMsg) {
                Log.e("MyTag", "联想1:" + respMsg);
                dismissLoading();
            }
        });
    }

    /**
     * Reports the result counts of both lists and the more page for the current word; nothing is
     * sent when word is empty, and any exception is only printed.
     */
    private void reportSearch() {
        try {
            if (!TextUtils.isEmpty(word)) {
                ExposureReporter.trackSearchResult(this, word, searchSource, shortList.size(), "搜索", "0", contentList.size(), morePage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this screen with the source program and an optional preset word. The context has to be
     * an Activity, because it is cast to one to set the transition animation.
     */
    public static void start(Context context, String referProgram, String word) {
        // When JumpUtils.canJump() is false, no screen is opened.
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, AdultsearchActivity.class);
        intent.putExtra("refer_program", referProgram);
        intent.putExtra("word", word);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
