/*
 * Shows the adult home carousel on a ChangeBanner with a circle indicator. setModel wraps each
 * AdultData in a BannerResourceBean, marked type 2 when the item has a non-empty quality URL and
 * type 1 otherwise. It then builds a new VideoBannerAdapter, attaches it with the indicator and
 * creates an AutoBanner over the same list. Taps go through the adapter's click listener to
 * onSelectListener. stopAutoPlay and startAutoPlay act on the AutoBanner, so setModel must run
 * first.
 */
package cn.soldemex.edu.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util.ToastUtils2;
import app.banner.AutoBanner;
import app.banner.VideoBannerAdapter;

import cn.soldemex.R;
import cn.soldemex.edu.model.AdultData;
import cn.soldemex.edu.model.BannerResourceBean;
import cn.soldemex.edu.view.banner.changebanner.ChangeBanner;

import com.blankj.utilcode.util.NetworkUtils;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：成人首页轮播图
 */
public class AdultBannerPopularView extends RelativeLayout {
    /**
     * Context captured in initViews and later passed to the adapter and the AutoBanner.
     */
    public Context context;
    //自定义banner
    public ChangeBanner banner;
    //banner下表
    public CircleIndicator indicator;
    //adapter
    public VideoBannerAdapter adapter;
    //自定义自动轮播类
    public AutoBanner autoScroller;
    //监听接口
    public OnBannerClickListener onSelectListener;
    //bannr数据集合
    public List<BannerResourceBean> bannerList = new ArrayList<>();
    //banner是否自动滑动状态
    public boolean autoPlay = true;
    //banner标签名称
    public String tag;

    /**
     * Receives the tapped item's AdultData and its index.
     */
    public interface OnBannerClickListener{
        void onClick(AdultData dataModel,int position);
    }

    public AdultBannerPopularView(Context context) {
        this(context, null);
    }

    public AdultBannerPopularView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdultBannerPopularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.merge_adult_popular_banner, this);
        initViews();
    }

    private void initViews() {
        context = getContext();
        indicator = findViewById(R.id.indicator);
        banner = findViewById(R.id.custom_banner);
        banner.setPageMargins(15, 5);
        // The banner's own loop is turned off here, and again in setModel after each new adapter
        // is attached.
        banner.setAutoLoop(false);
    }

    /**
     * 停止自动播放.
     */
    public void stopAutoPlay() {
        // autoScroller is created only in setModel, so this method and startAutoPlay need setModel
        // to have been called.
        autoScroller.pause();
    }

    /**
     * 开始自动播放.
     */
    public void startAutoPlay(){
        autoScroller.startAutoPlay();
    }
    /**
     * 数据集
     * @param  aDataList 轮播数据集合
     * @param  from 标签名
     */
    public void setModel(List<AdultData> aDataList,String from) {
        autoPlay = true;
        // bannerList is cleared and refilled in the caller's order, one bean per item.
        bannerList.clear();
        for (AdultData dataModel : aDataList) {
            BannerResourceBean bannerResourceBean = new BannerResourceBean();
            if (dataModel.getTitleUrlVo() != null && !TextUtils.isEmpty(dataModel.getTitleUrlVo().getQualityUrl())) {
                bannerResourceBean.setType(2);
                bannerResourceBean.setBannerData(dataModel);
            } else {
                bannerResourceBean.setType(1);
                bannerResourceBean.setBannerData(dataModel);
            }
            bannerList.add(bannerResourceBean);
        }
        // Every call makes a new adapter and AutoBanner, replacing the earlier ones; both share
        // bannerList.
        adapter = new VideoBannerAdapter(context, bannerList, 5);
        //点击事件
        adapter.setClickListener(position -> {
             // Taps past the end of the list are ignored, and with no network connection a toast
             // is shown in place of the callback.
             if(position > bannerList.size() - 1) return;
             if (NetworkUtils.isConnected()) {
                 onSelectListener.onClick(bannerList.get(position).getBannerData(),position);
             } else {
                 ToastUtils2.showShortToast("无法连接到网络");
             }
        });
        banner.setAutoLoop(false);
        banner.setAdapter(adapter)
                .setIndicator(indicator, false);
        indicator.getIndicatorConfig().setGravity(1);
        indicator.getIndicatorConfig().setSelectedColor(Color.WHITE);
        autoScroller = new AutoBanner(context, banner, adapter, bannerList);
        autoScroller.setInterval(5000L);
        autoScroller.setVideoDelay(1000L);
        // Stores the caller's from label as this banner's tag name.
        tag = from;
    }

    public void setOnSelectListener(OnBannerClickListener listener) {
        this.onSelectListener = listener;
    }

}
