/*
 * Shows the home page's header carousel. setModel copies the items into dataList, pads videoViews
 * with one null per item and passes the list to the AdultBanner. The loader built in initViews
 * creates an AdultCustomerHeadVideoView for each page and, as each page is bound, stores it in the
 * matching videoViews slot, so the two lists stay aligned by index. When a page is selected, the
 * listener refreshes the title, subtitle, corner mark and top gradient from that item and reports
 * it to onSelectListener. It then releases the shared HeadVideoManager and starts the page's video
 * if one was bound. setModel and setOnSelectListener must both run before any page is selected or
 * clicked, because the callbacks read dataList and call onSelectListener directly.
 */
package cn.soldemex.edu.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CornerMarkDrawer;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.ToastUtils2;
import app.banner.head.HeadVideoManager;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.AdultData;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.video.TestFullScreenActivity;
import cn.soldemex.edu.view.banner.head.AdultCustomerHeadVideoView;

import com.geek.banner.AdultBanner;
import com.geek.banner.loader.BannerLoader;

import g.n.a.d.a_2;

import lib.carousel.core.effect.transformer.BannerTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：首页焦点图
 */
public class AdultBannerHeadView extends RelativeLayout {
    //播放器滑动的接口实例
    public OnBannerSelectListener onSelectListener;
    //banner的视频数据栏表
    public List<AdultCustomerHeadVideoView> videoViews = new ArrayList<>();
    //banner的数据栏表
    public List<AdultData> dataList = new ArrayList<>();
    //轮播图
    public AdultBanner banner;
    //banner标题
    public TextView titleView;
    //banner副标题
    public TextView descView;
    //banner角标
    public TextView markerView;
    //顶部的颜色
    public LinearLayout topColorLayout;

    /**
     * Video view of the most recently selected page, or null when that page had not been bound
     * yet; resumeVideo uses it to choose between replaying the video and restarting the carousel.
     */
    public AdultCustomerHeadVideoView currentVideoView;
    //banner滑动是否可以自动播放
    public boolean autoPlay = true;

    /**
     * Callbacks to the host: onSelect fires on every page change with that page's item, and
     * onClick fires on a tap with the item and its index.
     */
    public interface OnBannerSelectListener {

        void onSelect(AdultData data);
        //轮播图点击事件
        void onClick(AdultData data, int position);
    }

    /**
     * Hex digits of the last non-empty background color with its leading character stripped when
     * it contained '#'; set_topcolor puts alpha bytes in front of it.
     */
    public String bgColor;
    /**
     * Gradient last built by set_topcolor and set as the top layout's background.
     */
    public GradientDrawable topGradient;

    public AdultBannerHeadView(Context context) {
        this(context, null);
    }

    public AdultBannerHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    /**
     * The merge layout is inflated into this view before initViews, which looks up the children it
     * adds.
     */
    public AdultBannerHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.adultmerge_head_banner, this);
        initViews();
    }

    private void initViews() {
        banner = findViewById(R.id.head_banner);

        titleView = findViewById(R.id.tv_name);
        descView = findViewById(R.id.tv_dec);
        markerView = findViewById(R.id.tv_marker);
        topColorLayout = findViewById(R.id.lin_topcolor);

        // Pages are created empty in createView and filled in bindView, where the data is cast to
        // AdultData.
        BannerLoader bannerAdapter = new BannerLoader<Object, View>() {
            @Override
            @SuppressLint("InflateParams")
            public View createView(Context context, int position) {
                AdultCustomerHeadVideoView videoView = new AdultCustomerHeadVideoView(context);
                return videoView;
            }

            @Override
            public void bindView(Context context, a_2 data, int position, View view) {
                // Skips positions outside videoViews, since videoViews.set at the end would throw
                // for them; the list has slots only after setModel.
                if (position < 0 || position > videoViews.size() - 1) {
                    return;
                }
                AdultData dataModel = (AdultData) data;
                AdultCustomerHeadVideoView videoView = (AdultCustomerHeadVideoView) view;

                // Both video callbacks are empty, so a clip starting or completing changes nothing
                // in this view.
                videoView.setVideoInterface(new AdultCustomerHeadVideoView.VideoInterface() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                });
                videoView.setModel(dataModel);
                // Stores the bound view in the slot reserved by setModel, which onPageSelected and
                // stopVideos read later.
                videoViews.set(position, videoView);
            }
        };

        banner.C(bannerAdapter);
        banner.E(new BannerTransformer());
        banner.setBannerPagerChangedListener(new AdultBanner.f_2() {
            @Override
            public void onPageSelected(int position) {
                //底部标题样式
                setBottomcontent(dataList.get(position));
                //顶部背景颜色
                set_topcolor(dataList.get(position));
                //向外回调选择的position
                onSelectListener.onSelect(dataList.get(position));
                //释放状态
                HeadVideoManager.getInstance().release();
                // Null here means the page has not been bound yet, so no video starts and the
                // carousel is left as it is.
                currentVideoView = videoViews.get(position);
                if (currentVideoView != null) {
                    //banner自动切换关闭
                    banner.I();
                    currentVideoView.startPlay();
                }
                // Clears every item's exposure flag, then sets it on the selected one, so exactly
                // one item is marked; selecting page 2 of 4 leaves false, false, true, false.
                for (int i = 0; i < dataList.size(); i++) {
                    AdultData bean = dataList.get(i);
                    bean.setExposure(false);
                    if (position == i) {
                        bean.setExposure(true);
                    }
                }
            }
        });

        // Taps past the end of dataList are ignored; with 3 items, position 3 returns at once.
        banner.setOnBannerClickListener((position) -> {
            if (position > dataList.size() - 1) return;
            onSelectListener.onClick(dataList.get(position), position);
        });

    }

    /**
     * 请求直播信息并进入直播
     */
    private void requestLiveInfo(String id) {
        // No request is sent when JumpUtils rejects the click.
        if (!JumpUtils.isClickAllowed()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Posts the live id. On failure the error text is toasted; on success the event is tracked
        // and the parsed LiveInfoBean opens the full-screen live page.
        ApiClient.request(false, "https://edu-api.example/cms/api/live/info/idV2",
                params, new ApiCallback() {
                    @Override
                    public void onFail(String error) {
                        ToastUtils2.showShortToast(error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        ExposureReporter.trackEvent(getContext(), "首页头图直播", "直播", "cn.soldemex.edu.ui.fragment.adultfragment.AdultHomeFragment", "");
                        Entity entity = LiveInfoBean.parse(result);
                        TestFullScreenActivity.launchLive(getContext(), (LiveInfoBean) entity.dt, true);
                    }
                });
    }

    /**
     * 设置底部按钮样式及名称
     */
    private void setBottomcontent(AdultData dataModel) {
        // Any exception is printed and swallowed, leaving the views with whatever was set before
        // it was thrown.
        try {
            titleView.setText(dataModel.getTitle());
            if (!TextUtils.isEmpty(dataModel.getSubTitle())) {
                descView.setText(dataModel.getSubTitle());
                descView.setVisibility(VISIBLE);
            } else {
                descView.setVisibility(GONE);
            }
            // The corner mark shows only when the mark object exists and all three of its colors
            // are non-empty; the mark name is not checked.
            if (dataModel.getCornerMarkVo() != null) {
                if (!TextUtils.isEmpty(dataModel.getCornerMarkVo().getBackgroundLeftColor()) && !TextUtils.isEmpty(dataModel.getCornerMarkVo().getBackgroundRightColor()) && !TextUtils.isEmpty(dataModel.getCornerMarkVo().getNameColor())) {
                    CornerMarkDrawer.setCornerMark(dataModel.getCornerMarkVo().getBackgroundLeftColor(),
                            dataModel.getCornerMarkVo().getBackgroundRightColor(),
                            dataModel.getCornerMarkVo().getNameColor(),
                            dataModel.getCornerMarkVo().getCornerMarkName(), 8.0f, markerView);
                    markerView.setVisibility(VISIBLE);
                } else {
                    markerView.setVisibility(GONE);
                }
            } else {
                markerView.setVisibility(GONE);
            }
            titleView.setTypeface(SleafApplication.getInstance().getTypefaceLight());
            descView.setTypeface(SleafApplication.getInstance().getTypefaceMedium());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置顶部layout颜色.
     */
    private void set_topcolor(AdultData dataModel) {
        try {
            if (!TextUtils.isEmpty(dataModel.getBgColor())) {
                // Any '#' in the value makes it drop the first character; "#1A2B3C" becomes
                // "1A2B3C".
                if (dataModel.getBgColor().contains("#")) {
                    bgColor = dataModel.getBgColor().substring(1, dataModel.getBgColor().length()).trim();
                } else {
                    bgColor = dataModel.getBgColor().trim();
                }
                // Builds three colors from the same RGB with alpha 0x00, 0xCC and 0xFF; for
                // "1A2B3C" they are #001A2B3C, #CC1A2B3C and #FF1A2B3C. With BOTTOM_TOP the first
                // color sits at the bottom, so the band goes from clear at the bottom to solid at
                // the top.
                String grg = "#00" + bgColor;
                String rgb = "#CC" + bgColor;
                String rgb2 = "#FF" + bgColor;
                // Color.parseColor throws IllegalArgumentException for strings that are not valid
                // colors, such as a source that already had 8 digits, and the catch falls back to
                // the default color.
                int[] colors = {Color.parseColor(grg), Color.parseColor(rgb), Color.parseColor(rgb2)};
                topGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                topColorLayout.setBackground(topGradient);
            } else {
                topColorLayout.setBackgroundResource(R.color.adulthometop);
            }
        } catch (Exception e) {
            e.printStackTrace();
            topColorLayout.setBackgroundResource(R.color.adulthometop);
        }


    }

    /**
     * 开始自动滚动.
     */
    public void startBanner() {
        banner.B(true);
        banner.H();
    }

    public void stopBanner() {
        banner.I();
    }

    /**
     * 视频播放继续播放.
     */
    public void resumeVideo() {
        // Replays the selected page's video if that page was bound; otherwise makes the same two
        // banner calls as startBanner.
        if (currentVideoView != null) {
            currentVideoView.startPlay();
        } else {
            banner.B(true);
            banner.H();
        }
    }

    /**
     * 释放视频
     */
    public void stopVideos() {
        // Null slots belong to pages that were never bound, so only views that exist are released.
        for (AdultCustomerHeadVideoView videoView : videoViews) {
            if (videoView != null)
                videoView.release();
        }
    }


    /**
     * 设置banner资源数据集.
     */
    public void setModel(List<AdultData> modelList) {
        autoPlay = true;
        banner.setmIndicatorSelectD(R.drawable.shape_banner_select_indicator_red);
        banner.setmIndicatorDefaultD(R.drawable.shape_banner_default_indicator);
        // dataList keeps its own list of the caller's items, so clearing or adding to modelList
        // later does not change it.
        dataList.clear();
        dataList.addAll(modelList);
        videoViews.clear();
        // One null per item keeps videoViews the same size as dataList so bindView can set by
        // index; 4 items give [null, null, null, null].
        for (AdultData dataModel : dataList) {
            videoViews.add(null);
        }
        banner.y(dataList);
    }

    /**
     * 设置banner滑动与点击接口实例.
     */
    public void setOnSelectListener(OnBannerSelectListener listener) {
        this.onSelectListener = listener;
    }

}
