/*
 * Full-screen share overlay: it inflates its own layout, hides the two WeChat rows when no
 * installed package named "com.tencent.mm" is found, and sends taps on five platform icons to
 * ShareHelper. Callers fill the share fields first through setShareData, setLiveShareData or
 * setTiktokData, and optionally setupYgShareBean. On a tap, a non-null tiktokBean takes priority
 * over everything else. Otherwise live mode with a yg bean is used, and otherwise the media bean.
 * The listener's onBeforeShare runs before any of these calls.
 */
package cn.soldemex.ljy.movi.windows;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.model.databean.SpotBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import app.util.ShareHelper;

import java.util.List;

/**
 * 竖频视频界面全屏时，分享的蒙层
 */
public class LandShareView extends RelativeLayout implements View.OnClickListener  {

    /**
     * wxLayout and wxSpaceLayout are hidden once, while binding, if WeChat is not found;
     * installing it later does not show them again.
     */
    public LinearLayout wxLayout, wxSpaceLayout,qqLayout;
    public ShareHelper shareHelper;
    public CurrentMediasBean mediaBean;
    public YgshareBean ygShareBean;
    /**
     * While this is non-null, every share button goes through shareSpot and ignores liveMode,
     * ygShareBean and mediaBean. setTiktokData(null) is the only way shown to clear it.
     */
    public SpotBean tiktokBean;

    /**
     * The setters fill these, and some replace empty values with a single space. They are passed
     * unchanged to whichever ShareHelper method onClick picks.
     */
    public String shareName, shareDesc, shareUrl, shareCover, shareFrom;

    public RelativeLayout contentLayout;
    public ImageView wxImage, wxSpaceImage, qqImage, weiboImage, linkImage;
    public ShareListening listening;
    /**
     * Set true by setLiveShareData and false by setShareData. setTiktokData leaves it unchanged.
     */
    public boolean liveMode = false;

    public LandShareView(Context context) {
        super(context);
        initView();
    }


    public LandShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LandShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LandShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * All four constructors call this. The layout is inflated with this view as parent, so the
     * lookups in bindViews find its children.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video_land_share_layout, this);
        bindViews(view);
    }

    private void bindViews(View view) {
        wxLayout = view.findViewById(R.id.ll_wx);
        wxSpaceLayout = view.findViewById(R.id.ll_wx_space);

        wxImage = view.findViewById(R.id.iv_wx);
        wxSpaceImage = view.findViewById(R.id.iv_wx_space);
        weiboImage = view.findViewById(R.id.iv_weibo);
        linkImage = view.findViewById(R.id.iv_link);

        // The check happens before the click listeners are attached. Hidden rows keep their
        // listeners but cannot be tapped.
        if (!isWeChatInstalled(this.getContext())) {
            wxLayout.setVisibility(GONE);
            wxSpaceLayout.setVisibility(GONE);
        }

        wxImage.setOnClickListener(this);
        wxSpaceImage.setOnClickListener(this);
        weiboImage.setOnClickListener(this);
        linkImage.setOnClickListener(this);

        qqLayout = view.findViewById(R.id.ll_qq);
        qqImage = view.findViewById(R.id.iv_qq);
        qqImage.setOnClickListener(this);

        // Created last, after all views are bound, and reused for every share.
        shareHelper = new ShareHelper(getContext());
    }

    /**
     * 检测是否安装了微信
     */
    public boolean isWeChatInstalled(Context context){
        // Scans the full installed-package list linearly and stops at the first exact name match.
        // It returns false if the list is null or has no match.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if(packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if(packages.get(i).packageName.equals("com.tencent.mm")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    public ShareListening getListening() {
        return listening;
    }

    /**
     * onBeforeShare fires for every click, before the platform is resolved. Only the five icon ids
     * registered in bindViews can reach this method.
     */
    @Override
    public void onClick(View v) {

        if (listening != null) {
            listening.onBeforeShare();
        }

        // 分享平台编号：1 微信，2 朋友圈，3 微博，4 链接，7 QQ
        switch (v.getId()) {
            case R.id.iv_wx:
                // Returning early skips the live and media checks. The same pattern repeats for
                // every platform below, differing only in the platform number.
                if (tiktokBean != null) {
                    shareHelper.shareSpot(shareName, shareUrl, shareDesc, shareCover, 1, tiktokBean, shareFrom, "播放器内");
                    return;
                }
                // Live mode alone is not enough: if setupYgShareBean was never called, the media
                // path runs with whatever mediaBean currently holds.
                if (liveMode && ygShareBean != null) {
                    shareHelper.shareYgBean(shareName, shareUrl, shareDesc, shareCover, 1, ygShareBean, true);
                } else {
                    shareHelper.shareToPlatform(shareName, shareUrl, shareDesc, shareCover, 1, mediaBean, shareFrom, "播放器内");
                }
                break;
            case R.id.iv_wx_space:
                if (tiktokBean != null) {
                    shareHelper.shareSpot(shareName, shareUrl, shareDesc, shareCover, 2, tiktokBean, shareFrom, "播放器内");
                    return;
                }
                if (liveMode && ygShareBean != null) {
                    shareHelper.shareYgBean(shareName, shareUrl, shareDesc, shareCover, 2, ygShareBean, true);
                } else {
                    shareHelper.shareToPlatform(shareName, shareUrl, shareDesc, shareCover, 2, mediaBean, shareFrom, "播放器内");
                }
                break;
            case R.id.iv_qq:
                if (tiktokBean != null) {
                    shareHelper.shareSpot(shareName, shareUrl, shareDesc, shareCover, 7, tiktokBean, shareFrom, "播放器内");
                    return;
                }
                if (liveMode && ygShareBean != null) {
                    shareHelper.shareYgBean(shareName, shareUrl, shareDesc, shareCover, 7, ygShareBean, true);
                } else {
                    shareHelper.shareToPlatform(shareName, shareUrl, shareDesc, shareCover, 7, mediaBean, shareFrom, "播放器内");
                }
                break;
            case R.id.iv_weibo:
                if (tiktokBean != null) {
                    shareHelper.shareSpot(shareName, shareUrl, shareDesc, shareCover, 3, tiktokBean, shareFrom, "播放器内");
                    return;
                }
                if (liveMode && ygShareBean != null) {
                    shareHelper.shareYgBean(shareName, shareUrl, shareDesc, shareCover, 3, ygShareBean, true);
                } else {
                    shareHelper.shareToPlatform(shareName, shareUrl, shareDesc, shareCover, 3, mediaBean, shareFrom, "播放器内");
                }
                break;
            case R.id.iv_link:
                if (tiktokBean != null) {
                    shareHelper.shareSpot(shareName, shareUrl, shareDesc, shareCover, 4, tiktokBean, shareFrom, "播放器内");
                    return;
                }
                if (liveMode && ygShareBean != null) {
                    shareHelper.shareYgBean(shareName, shareUrl, shareDesc, shareCover, 4, ygShareBean, true);
                } else {
                    shareHelper.shareToPlatform(shareName, shareUrl, shareDesc, shareCover, 4, mediaBean, shareFrom, "播放器内");
                }
                break;
        }
    }

    /**
     * The time is in milliseconds and is truncated to whole seconds, for example 12,345 gives
     * 12.345f and then 12L. The call does nothing until setShareData has stored a media bean.
     */
    public void setCurrentTime(int time) {
        if (mediaBean != null) {
            mediaBean.setShare_video_length((long)(time / 1000f));
        }
    }

    public void setListening(ShareListening listening) {
        this.listening = listening;
    }

    /**
     * Switches to live mode and does not clear tiktokBean or mediaBean. Null or empty strings
     * become " ", since TextUtils.isEmpty treats both as empty.
     */
    public void setLiveShareData(String name, String desc, String url, String cover, String fromEnter) {
        liveMode = true;
        shareFrom = fromEnter;
        if (TextUtils.isEmpty(name)) {
            shareName = " ";
        } else {
            shareName = name;
        }

        if (TextUtils.isEmpty(desc)) {
            shareDesc = " ";
        } else {
            shareDesc = desc;
        }
        if (TextUtils.isEmpty(url)) {
            shareUrl = " ";
        } else {
            shareUrl = url;
        }
        if (TextUtils.isEmpty(cover)) {
            shareCover = " ";
        } else {
            shareCover = cover;
        }
    }

    /**
     * data is dereferenced immediately, so it must not be null. Name and description fall back to
     * " ", but the URL and cover are built without that fallback.
     */
    public void setShareData(CurrentMediasBean data, String fromEnter) {
        liveMode = false;
        mediaBean = data;
        shareFrom = fromEnter;
        if (TextUtils.isEmpty(data.getShareName())) {
            shareName = " ";
        } else {
            shareName = data.getShareName();
        }
        if (TextUtils.isEmpty(data.getShareDesc())) {
            shareDesc = " ";
        } else {
            shareDesc = data.getShareDesc();
        }
        // Without a model type the URL has no modelType parameter. For example, base "u", titleId
        // 5, contentId 9 and episode 2 give "u?titleId=5&contentId=9&currentEpisode=2".
        if (TextUtils.isEmpty(data.getModelType())) {
            shareUrl = data.getShareUrl() + "?titleId=" + data.getTitleId() + "&contentId=" + data.getContentId() + "&currentEpisode=" + data.getEpisodeNumber();
        } else {
            // A model type with an empty content id sends contentId=-1. For example, base "u",
            // titleId 5, episode 2 and modelType "m" give
            // "u?titleId=5&contentId=-1&currentEpisode=2&modelType=m".
            if (TextUtils.isEmpty(data.getContentId())) {
                shareUrl = data.getShareUrl() + "?titleId=" + data.getTitleId() + "&contentId=-1&currentEpisode="
                        + data.getEpisodeNumber() + "&modelType="  + data.getModelType();
            } else {
                shareUrl = data.getShareUrl() + "?titleId=" + data.getTitleId() + "&contentId=" + data.getContentId() + "&currentEpisode="
                        + data.getEpisodeNumber() + "&modelType="  + data.getModelType();
            }

        }
        // Unlike name and description, an empty cover is kept as it is rather than replaced with "
        // ".
        shareCover = data.getMediaCover();
    }

    /**
     * A null spotBean only clears tiktokBean and leaves the previous name, description, URL and
     * cover in place.
     */
    public void setTiktokData(SpotBean spotBean, boolean isAlbum){
        tiktokBean = spotBean;
        if(spotBean != null){
            if (TextUtils.isEmpty(spotBean.getTitle())) {
                shareName = " ";
            } else {
                shareName = spotBean.getTitle();
            }
            // A fixed description is used for every spot share, whatever the bean contains.
            shareDesc ="这些视频一刷就停不下来啊啊啊！" ;

            // Album links add type=album and contentId from the album id; other links use
            // type=immersivePage with no contentId. Empty ids become empty values, for example
            // titleId "5", empty titleAppId and ipId "7" give
            // "...?titleId=5&titleAppId=&type=immersivePage&ipId=7".
            if (isAlbum){
                shareUrl = spotBean.getShareUrl() + "?titleId=" + (TextUtils.isEmpty(spotBean.getTitleId()) ? "" : spotBean.getTitleId())
                        + "&titleAppId=" + (TextUtils.isEmpty(spotBean.getTitleAppId()) ? "" : spotBean.getTitleAppId())
                        + "&type=album&ipId="
                        + (TextUtils.isEmpty(spotBean.getIpId()) ? "" : spotBean.getIpId()) + "&contentId="
                        + (TextUtils.isEmpty(spotBean.getAlbumId()) ? "" : spotBean.getAlbumId());

            }else {
                shareUrl = spotBean.getShareUrl() + "?titleId=" + (TextUtils.isEmpty(spotBean.getTitleId()) ? "" : spotBean.getTitleId())
                        + "&titleAppId=" + (TextUtils.isEmpty(spotBean.getTitleAppId()) ? "" : spotBean.getTitleAppId())
                        + "&type=immersivePage&ipId="
                        + (TextUtils.isEmpty(spotBean.getIpId()) ? "" : spotBean.getIpId());
            }
            shareCover = spotBean.getBgCover();
        }
    }
    /**
     * Read only when liveMode is true.
     */
    public void setupYgShareBean(YgshareBean bean) {
        ygShareBean = bean;
    }

    /**
     * Notified on every icon tap, before the share call.
     */
    public interface ShareListening {
        void onBeforeShare();
    }
}
