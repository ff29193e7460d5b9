/*
 * Shows a paged list of video clips for the content open in the hosting VideoDetailsActivity and
 * starts full-screen playback when one is tapped. initView takes the activity and wires
 * pull-to-refresh and load-more to loadVideos. initData styles the placeholder and, when the
 * activity has a contentId, builds the list and loads page 0. loadVideos posts contentId, page and
 * a limit of 10, then replaces or extends videos, the list handed to the adapter, and sets the
 * placeholder and end-of-list state from the result. The page field is shared by the refresh
 * listener and both request callbacks.
 */
package cn.soldemex.edu.ui.fragment.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.VideoCullingVO;
import cn.soldemex.edu.model.databean.VideoDetailsBean;
import cn.soldemex.edu.ui.VideoDetailsActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;
import cn.soldemex.edu.view.AnimatorImageView;
import cn.soldemex.edu.view.XRefreshViewFooter;
import cn.soldemex.edu.view.XRefreshViewHeader;

import com.andview.refreshview.XRefreshView;

import app.ui.adapter.VideoCullingAdapter2;
import app.common.core.ui.base.BaseFragment;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.PlaceholderHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's item-click listener itself, and setItemClickListener installs an anonymous
 * listener with the same click handling.
 */
public class VideoCullingFragment extends BaseFragment implements VideoCullingAdapter2.ItemClickListener {

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;

    @BindView(R.id.iv_no)
    public ImageView iv_no;

    @BindView(R.id.tv_no)
    public TextView tv_no;

    public VideoCullingAdapter2 adapter;

    public VideoDetailsActivity activity;

    /**
     * Handed to the adapter at construction and here only cleared and appended in place, with
     * notifyDataSetChanged after each change.
     */
    public List<VideoCullingVO> videos=new ArrayList<>();

    /**
     * Stays null until initData gets past the contentId check, so addHolder and resetHolders must
     * not run before that.
     */
    public List<VideoCullingAdapter2.CullingViewHolder> holders;

    /**
     * Needs activity from initView and the bound views; builds a vertical list over videos and
     * enables pull-up and automatic load-more with the custom header and footer.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VideoCullingAdapter2(activity, videos,this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);

        XRefreshViewFooter mFooter = new XRefreshViewFooter(activity);
        adapter.setCustomLoadMoreView(mFooter);

        XRefreshViewHeader mHeader = new XRefreshViewHeader(activity);
        xRefreshView.setCustomHeaderView(mHeader);
    }

    /**
     * Installs a click listener that does the same as onItemClick: report the click, set the play
     * source, then open full-screen playback for the clip at that position.
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new VideoCullingAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(VideoCullingAdapter2.CullingViewHolder holder, int position) {
                try {
                    // Reporting is wrapped so that a missing bean, or a dt that is not a
                    // VideoDetailsBean, cannot stop playback from starting.
                    ExposureReporter.reportMediaClick(activity,activity.bean.dt.contentId,activity.bean.dt.contentTitle,videos.get(position).mediaId,videos.get(position).mediaName,videos.get(position).mediaType,"","");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty activity.code opens the plain player with the clip's mediaType;
                // otherwise the project page opens with the activity's jumpType and code.
                if (TextUtils.isEmpty(activity.code)) {
                    CastManager.getInstance().setPlaySource(activity.referModule);
                    TestFullScreenActivity.launchKandian(activity, videos.get(position).mediaId,activity.contentId,videos.get(position).mediaType,"");
                } else {
                    CastManager.getInstance().setPlaySource(activity.referModule);
                    TestFullScreenActivity.launchProjectPage(activity, videos.get(position).mediaId,activity.contentId,activity.jumpType,activity.code);
                }
            }
        });
    }

    /**
     * Page index shared by the refresh listener and loadVideos: refresh sets 0, load-more adds 1
     * before the request, and a failed request takes 1 back off.
     */
    public int page = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("InflateParams")
    private void inflateEmptyLayout() {
    }

    public boolean isLandscape;

    /**
     * Appends without a duplicate check, so a holder added twice is reset twice by resetHolders.
     */
    public void addHolder(VideoCullingAdapter2.CullingViewHolder holder){
        holders.add(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_culling;
    }

    @Override
    public void initView() {
        // The fragment must be hosted by VideoDetailsActivity; any other host makes this cast
        // throw ClassCastException.
        activity = (VideoDetailsActivity) getActivity();
        // Registered whether or not a contentId exists, so a pull can reach loadVideos with none;
        // loadVideos returns early in that case.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                // Clears the load-complete state left by a short last page, so load-more works
                // again after the refresh.
                xRefreshView.setLoadComplete(false);
                page = 0;
                loadVideos();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                page++;
                loadVideos();
            }
        });
    }

    @Override
    public void initData() {
        // The placeholder is stretched to fill its parent and coloured by AppConfig.isTypeOne
        // before the contentId check, so it is styled even when nothing loads.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (AppConfig.isTypeOne()) {
            ll_no.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            ll_no.setBackgroundColor(getResources().getColor(R.color.nodata));
        }

        // Without a contentId no adapter is attached, holders stays null and no request is sent.
        if (activity.contentId == null) {
            return;
        }
        holders=new ArrayList<>();
        initRecyclerView();
        setItemClickListener();
        showLoading();
        loadVideos();
    }

    public void loadVideos() {
        // Also reached from the refresh listener, so the loading indicator is hidden here as well.
        if (activity.contentId == null) {
            hideLoading();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", activity.contentId);
        params.put("page", page + "");
        params.put("limit", "10");

        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/videoClips", params, new ApiCallback() {
            @Override
            public void onFail(String error) {
                hideLoading();
                // Undoes the increment from onLoadMore: if page went from 1 to 2 and the request
                // fails, page returns to 1 and the next load-more asks for 2 again.
                if (page > 0) {
                    page--;
                }
                // unbind sets the bound views to null, so a response arriving after the view is
                // gone skips the UI work.
                if(xRefreshView!=null){
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    // The error placeholder, state 1, appears only when no clips are loaded; pages
                    // loaded earlier stay visible.
                    if (ll_no != null && videos.isEmpty()) {
                        PlaceholderHelper.setSupplementState(iv_no,tv_no,1);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(String response) {
                Entity body=VideoCullingVO.parse(response);
                // Page 0 means a first load or a refresh, so the old clips are dropped instead of
                // appended to.
                if (page == 0) {
                    videos.clear();
                }
                List<VideoCullingVO> tempList = new ArrayList<>();
                // A null body, a null dt or a dt that is not a collection lands in the catch,
                // leaving tempList empty so the page counts as empty.
                try {
                    tempList.addAll((Collection) body.dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                videos.addAll(tempList);
                adapter.notifyDataSetChanged();
                if (ll_no != null) {
                    // State 0 marks an empty result, unlike the state 1 used for a failed request.
                    if(videos.size()==0){
                        PlaceholderHelper.setSupplementState(iv_no,tv_no,0);
                        ll_no.setVisibility(View.VISIBLE);
                    }else {
                        ll_no.setVisibility(View.INVISIBLE);
                    }
                }
                xRefreshView.stopRefresh();
                // A short page ends loading: 7 items marks load complete until the next refresh,
                // while exactly 10 only stops the footer, so one more page may be requested.
                if (tempList.size() < 10) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    xRefreshView.stopLoadMore();
                }
                hideLoading();
            }
        });
    }

    /**
     * Only reporting is guarded; a position outside videos throws IndexOutOfBoundsException from
     * the launch calls below.
     */
    @Override
    public void onItemClick(VideoCullingAdapter2.CullingViewHolder holder, int position) {
        try {
            ExposureReporter.reportMediaClick(activity,activity.bean.dt.contentId,activity.bean.dt.contentTitle,videos.get(position).mediaId,videos.get(position).mediaName,videos.get(position).mediaType,"","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(activity.code)) {
            CastManager.getInstance().setPlaySource(activity.referModule);
            TestFullScreenActivity.launchKandian(activity, videos.get(position).mediaId,activity.contentId,videos.get(position).mediaType,"");
        } else {
            CastManager.getInstance().setPlaySource(activity.referModule);
            TestFullScreenActivity.launchProjectPage(activity, videos.get(position).mediaId,activity.contentId,activity.jumpType,activity.code);
        }
    }


    /**
     * Puts each recorded holder back into its cover state: container emptied, photo, play icon and
     * time text shown, loading view hidden, with each view null-checked on its own.
     */
    private void resetHolders() {
        Log.i("zze", "holderList==>" + holders.size());
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).container != null) {
                holders.get(i).container.removeAllViews();
            }
            if (holders.get(i).photoView != null) {
                holders.get(i).photoView.setVisibility(View.VISIBLE);
            }
            if (holders.get(i).playIcon != null) {
                holders.get(i).playIcon.setVisibility(View.VISIBLE);
            }
            if (holders.get(i).timeText != null) {
                holders.get(i).timeText.setVisibility(View.VISIBLE);
            }
            if (holders.get(i).loadingView != null) {
                holders.get(i).loadingView.setVisibility(View.GONE);
            }
        }
    }

    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
        }
    }

    public int playPosition;
    public ImageView ivCover;
    public AnimatorImageView animatorImage;
    public RelativeLayout contentLayout;
    public TextView tvTitle;
    public ImageView ivPlaceholder;
    public OrientationListener orientationListener;
    public VideoCullingAdapter2.CullingViewHolder currentHolder;
}
