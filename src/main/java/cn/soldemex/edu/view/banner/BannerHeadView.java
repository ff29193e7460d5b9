/*
 * Shows a clickable head banner of content items and sends each tap, by the item's jumpType, to a
 * web page, a live stream, a direct playback URL or a column. setModel refills the shared
 * contentList in place and hands it to the banner. The click listener set up at construction reads
 * that same list by position, so taps resolve against the latest model. Live items with no URL
 * first fetch their details over the network before playback starts.
 */
package cn.soldemex.edu.view.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.ContentVosBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.ui.WebActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.geek.banner.Banner;

import app.banner.head.HeadBannerRegistry;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerHeadView extends RelativeLayout {

    /**
     * Looked up from the inflated layout during construction, so it is set once any constructor
     * returns.
     */
    public Banner banner;
    /**
     * Shared by the banner and the click listener; setModel clears and refills it rather than
     * replacing it, so both keep seeing the same list object.
     */
    public List<ContentVosBean> contentList = new ArrayList<>();
    public boolean ready = true;

    /**
     * The shorter constructors chain down to the three-argument one, so every path inflates the
     * layout and installs the listener.
     */
    public BannerHeadView(Context context) {
        this(context, null);
    }

    public BannerHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initBanner, because findViewById only finds head_banner inside the
        // layout just inflated into this view.
        RelativeLayout.inflate(context, R.layout.merge_head_banner, this);
        initBanner();
    }

    private void initBanner() {
        banner = findViewById(R.id.head_banner);
        banner.setOnBannerClickListener(position -> {
            // Drops positions past the end; with an empty list size() - 1 is -1, so even a tap at
            // position 0 returns here.
            if (position > contentList.size() - 1) {
                return;
            }
            // Types 0 to 4 are handled below; type 2 and any other value do nothing.
            if (contentList.get(position).jumpType == 0) {
                WebActivity.start(getContext(), contentList.get(position).topicContentCover, contentList.get(position).topicContentName);
            } else if (contentList.get(position).jumpType == 1) {
                WebWActivity.launchWebChasing(getContext(), contentList.get(position).jumpUrl, contentList.get(position).topicContentName, 0, false, false);
            } else if (contentList.get(position).jumpType == 2) {
                // no action for this jump type
            } else if (contentList.get(position).jumpType == 3) {
                // With no jumpUrl the stream is looked up by jumpId through loadLiveInfo;
                // otherwise the URL is played straight away.
                if (TextUtils.isEmpty(contentList.get(position).jumpUrl)) {
                    CastManager.getInstance().setPlaySource("少儿banner");
                    loadLiveInfo(contentList.get(position).jumpId);
                } else {
                    // Here the exposure event is recorded before launch, while the lookup path
                    // records it only after a successful response.
                    ExposureReporter.trackEvent(getContext(), "首页头图直播", "直播", "cn.soldemex.edu.ui.fragment.childfragment.ChildHomeFragment", "");
                    CastManager.getInstance().setPlaySource("少儿banner");
                    TestFullScreenActivity.launchJumpUrl(getContext(), contentList.get(position).jumpUrl, contentList.get(position).topicContentName, true);
                }
            } else if (contentList.get(position).jumpType == 4) {
                CastManager.getInstance().setPlaySource("少儿banner");
                TestFullScreenActivity.launchColumn(getContext(), contentList.get(position).jumpId, "");
            }
        });
    }

    private void loadLiveInfo(String id) {
        // When JumpUtils.canJump() returns false, no request is sent and the tap has no effect.
        if (!JumpUtils.canJump()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/live/info/idV2", params, new ApiCallback() {

            @Override
            public void onFail(String errorMsg) {
                ToastUtils2.showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(String body) {
                ExposureReporter.trackEvent(getContext(), "首页头图直播", "直播", "cn.soldemex.edu.ui.fragment.childfragment.ChildHomeFragment", "");
                Entity entity = LiveInfoBean.parse(body);
                // The parsed entity's dt field is cast to LiveInfoBean, so the response must parse
                // into that type.
                TestFullScreenActivity.launchLive(getContext(), (LiveInfoBean) entity.dt, true);
            }
        });
    }

    public void release() {
        // Resets only the shared registry; contentList and the banner keep their current items.
        HeadBannerRegistry.getInstance().reset();
    }

    public void setModel(List<ContentVosBean> contentVosBean) {
        ready = true;
        banner.setmIndicatorSelectD(R.drawable.selector_indicator_child);
        banner.setmIndicatorDefaultD(R.drawable.shape_banner_default_indicator_child);
        // Clearing first stops items from earlier calls from building up; a null argument makes
        // addAll throw NullPointerException.
        contentList.clear();
        contentList.addAll(contentVosBean);
        // Called only after the list is fully refilled, so the banner gets the complete new set.
        banner.y(contentList);
    }

    public void onDestroy() {

    }
}
