/*
 * Shows one page of episodes for the hosting activity's content and series, with a horizontal
 * selector of episode ranges when the count is 26 or more. loadDramas posts contentId, seriesId,
 * page and a limit of 25; on success it replaces dramas, builds the selector from count and
 * pageNum when needsRefresh is set, and passes the list and playback info to the episode adapter.
 * onSelect changes page to the tapped range and reloads, while switchSeason resets page,
 * currentEpisode and needsRefresh for a new series before reloading. Tapping the series title or
 * its arrow hands seriesId to the activity's setWheel.
 */
package cn.soldemex.edu.ui.fragment.video;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.VideoDetailsBean;
import cn.soldemex.edu.model.databean.VideoDramaVO;
import cn.soldemex.edu.model.databean.VideoSelectionsVO;
import cn.soldemex.edu.ui.VideoDetailsActivity;

import app.ui.adapter.VideoDramaAdapter2;
import app.ui.adapter.VideoSelectionsAdapter;
import app.common.core.ui.base.BaseFragment;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.PlaceholderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives range taps from the selection adapter through onSelect.
 */
public class VideoDramaFragment extends BaseFragment implements VideoSelectionsAdapter.SelectionListener {

    public VideoDramaAdapter2 adapter;

    public LinearLayoutManager layoutManager;

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    public VideoSelectionsAdapter selectionAdapter;

    @BindView(R.id.rv_selections)
    public RecyclerView rv_selections;

    public VideoDetailsActivity activity;

    @BindView(R.id.v_split)
    public View v_split;

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;

    @BindView(R.id.iv_no)
    public ImageView iv_no;

    @BindView(R.id.ll_top)
    public LinearLayout ll_top;

    @BindView(R.id.tv_drama)
    public TextView tv_drama;

    @BindView(R.id.iv_drama)
    public ImageView iv_drama;

    @BindView(R.id.tv_no)
    public TextView tv_no;

    /**
     * Holds only the page on screen; each successful load replaces it.
     */
    public List<VideoDramaVO> dramas = new ArrayList<>();

    public List<VideoSelectionsVO> selections = new ArrayList<>();

    /**
     * Used only when updateMode is 1; 0 means not yet known, and the first loaded page then
     * supplies its first episodeNumber.
     */
    public int currentEpisode = 0;
    /**
     * Episode number of the first range, set by buildSelections, which stores 0 as 1, and passed
     * to the episode adapter with each page.
     */
    public int startIndex;

    private void initRecyclerViews() {
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new VideoDramaAdapter2(activity);

        mRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManagers = new LinearLayoutManager(getContext());
        layoutManagers.setOrientation(RecyclerView.HORIZONTAL);
        rv_selections.setLayoutManager(layoutManagers);
        selectionAdapter = new VideoSelectionsAdapter(activity);
        rv_selections.setAdapter(selectionAdapter);
        selectionAdapter.setListener(this);
    }

    /**
     * While true, the next successful response rebuilds the range selector and clears this flag,
     * so paging through onSelect keeps the existing ranges and their highlight.
     */
    public boolean needsRefresh = true;


    /**
     * Splits count episodes into ranges of limit: for count 60, limit 25 and startIndex 0 stored
     * as 1, temp is 2, giving 1-25 and 26-50, and the 10 left over give 51-60 as page 2. A limit
     * of 0 with count of 26 or more throws ArithmeticException, caught in loadDramas.
     */
    private void buildSelections(int count, int limit,int startIndex) {
        if (startIndex==0){
            startIndex=1;
        }
        this.startIndex=startIndex;
        // With fewer than two seasons there is nothing to switch to, so the title and arrow are
        // hidden.
        if(activity.seasonCount<2){
            tv_drama.setVisibility(View.GONE);
            iv_drama.setVisibility(View.GONE);
        }
        // Up to 25 episodes need no selector; INVISIBLE keeps its space, while the top bar and
        // divider are removed only for a single-season series.
        if (count < 26) {
            if(activity.seasonCount<2){
                ll_top.setVisibility(View.GONE);
                v_split.setVisibility(View.GONE);
            }
            rv_selections.setVisibility(View.INVISIBLE);
            return;
        }
        rv_selections.setVisibility(View.VISIBLE);
        selections.clear();
        VideoSelectionsVO selection;
        int temp = count / limit;
        for (int i = 0; i < temp; i++) {
            selection = new VideoSelectionsVO();
            selection.page = i;
            // The first range starts highlighted, matching page 0, which is loaded first.
            if (i == 0) {
                selection.isSelect = true;
            } else {
                selection.isSelect = false;
            }
            selection.selections = (i * limit+startIndex) + "-" + ((i + 1) * limit+startIndex - 1);
            selections.add(selection);
        }

        if (count % limit != 0) {
            selection = new VideoSelectionsVO();
            selection.page = temp;
            selection.isSelect = false;
            selection.selections = (temp * limit+startIndex) + "-" + (count + startIndex - 1);
            selections.add(selection);
        }
        selectionAdapter.q();
        selectionAdapter.m(selections);
    }

    /**
     * 系列id
     */
    public String seriesId = "";
    /**
     * Read from the isUpdatePlay argument; 1 makes loadDramas pass currentEpisode to the adapter,
     * any other value passes the total count.
     */
    public int updateMode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_drama;
    }

    @Override
    public void initView() {
        activity = (VideoDetailsActivity) getActivity();
        tv_drama.setOnClickListener(view -> {
            activity.setWheel(seriesId);
        });
        iv_drama.setOnClickListener(view -> {
            activity.setWheel(seriesId);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {

        // Divider and placeholder colours are chosen by AppConfig.isTypeOne before the contentId
        // check, so they apply even when nothing loads.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (AppConfig.isTypeOne()) {
            v_split.setBackgroundColor(Color.parseColor("#121212"));
            ll_no.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            v_split.setBackgroundColor(Color.parseColor("#E5E5E5"));
            ll_no.setBackgroundColor(getResources().getColor(R.color.nodata));
        }

        // Without a contentId no adapters are attached and no request is sent.
        if (activity.contentId == null) {
            return;
        }
        try {
            // If the arguments or season are missing, updateMode and seriesId keep their
            // defaults, 0 and "". An empty seriesId is then sent in the request.
            updateMode = getArguments().getInt("isUpdatePlay");
            seriesId = activity.season.seriesId;
            tv_drama.setText(activity.season.title);
        } catch (Exception e) {
            e.printStackTrace();
            seriesId = "";
        }
        initRecyclerViews();
        loadDramas();
        // Returning false leaves each touch to the list's own handling.
        rv_selections.setOnTouchListener((view, motionEvent) -> false);
        mRecyclerView.setOnTouchListener((view, motionEvent) -> false);
    }


    /**
     * Index of the range on screen, taken from selection.page in onSelect and reset to 0 by
     * switchSeason.
     */
    public int page = 0;

    public void loadDramas() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", activity.contentId);
        // The selector's ranges use pageNum from the response as their size, so they line up with
        // requested pages only when pageNum equals this 25.
        params.put("limit", String.valueOf(25));
        params.put("seriesId", seriesId);
        params.put("page", page + "");
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/titleList", params, new ApiCallback() {
            @Override
            public void onFail(String error) {
                // A failure leaves dramas unchanged and shows the error placeholder, state 1; any
                // error while doing so is only logged.
                try {
                    hideLoading();
                    activity.dismissLoading();
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    if (ll_no != null) {
                        ll_no.setVisibility(View.VISIBLE);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String response) {
                Entity body = VideoDramaVO.parse(response);
                try {
                    if (needsRefresh) {
                        needsRefresh = false;
                        buildSelections(body.count, body.pageNum,0);
                    }
                    // A dt that is null or not a collection throws after the clear, leaving dramas
                    // empty, and the catch shows the empty placeholder.
                    dramas.clear();
                    dramas.addAll((Collection) body.dt);
                    if (ll_no != null) {
                        if (dramas.size() == 0) {
                            PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                            ll_no.setVisibility(View.VISIBLE);
                        } else {
                            ll_no.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The first scroll runs before adapter.m(dramas) below is called; the delayed
                    // one runs 300 ms later, after it.
                    layoutManager.scrollToPosition(0);
                    mRecyclerView.postDelayed(() -> layoutManager.scrollToPosition(0), 300);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (ll_no != null) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                }
                adapter.q();
                if (updateMode == 1) {
                    // With updateMode 1, a first page starting at episode 26 and currentEpisode 0
                    // sets currentEpisode to 26; later pages keep it until switchSeason clears it.
                    if (currentEpisode == 0 && dramas.size() > 0) {
                        currentEpisode = dramas.get(0).episodeNumber;
                    }
                    adapter.setPlaybackInfo(startIndex,updateMode, currentEpisode);
                } else {
                    adapter.setPlaybackInfo(startIndex,updateMode, body.count);
                }
                adapter.m(dramas);
                hideLoading();
                activity.dismissLoading();
            }
        });
    }

    /**
     * Sets seriesId and page before loadDramas because the request reads them, and sets
     * needsRefresh so the selector is rebuilt for the new series.
     */
    public void switchSeason(VideoDetailsBean.SeasonBean seasonBean) {
        needsRefresh = true;
        seriesId = seasonBean.seriesId;
        tv_drama.setText(seasonBean.title);
        page = 0;
        currentEpisode = 0;
        loadDramas();
    }

    /**
     * Moves the highlight to the tapped range and loads its page; needsRefresh stays false, so the
     * selector is not rebuilt back to its first range.
     */
    @Override
    public void onSelect(VideoSelectionsVO selection) {
        for (VideoSelectionsVO selection1 : selections) {
            selection1.isSelect = false;
        }
        selection.isSelect = true;
        selectionAdapter.notifyDataSetChanged();
        page = selection.page;
        loadDramas();
    }
}
