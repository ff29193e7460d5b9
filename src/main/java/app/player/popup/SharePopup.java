/*
 * Bottom share panel with four share buttons. Content comes from one of two setters.
 * setMediaContent derives the title, description, URL and cover from a media record.
 * setCustomContent takes the four values directly and marks the content as custom. A tap first
 * notifies the ShareCallback, then hands the stored values and a platform code to ShareHelper. It
 * uses shareYgBean when the content is custom and a YgshareBean is set, and shareToPlatform
 * otherwise. Two of the button layouts are hidden when a given package is not installed.
 */
package app.player.popup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.soldemex.R;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import app.util.ShareHelper;

import app.util.DensityUtils;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

/**
 * 底部分享弹窗
 *
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {

    public Context context;
    public LayoutInflater inflater;
    public LinearLayout wxLayout;
    public LinearLayout wxSpaceLayout;
    public ImageView wxButton;
    public ImageView wxSpaceButton;
    public ImageView weiboButton;
    public ImageView linkButton;
    public ShareHelper shareHelper;
    public CurrentMediasBean media;
    public String source;
    public ShareCallback listener;

    public YgshareBean ygShare;
    /**
     * True after setCustomContent and false after setMediaContent. Together with ygShare, it
     * decides which ShareHelper method onClick calls.
     */
    public boolean customContent = false;
    /**
     * The share fields hold a single space instead of empty text when their source is empty.
     * shareImage from setMediaContent is copied without that check.
     */
    public String shareTitle;
    public String shareDesc;
    public String shareUrl;
    public String shareImage;

    public SharePopup(Context context, ShareCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_bottom_share, null);
        bindViews(view);
        setContentView(view);
    }

    private void bindViews(View view) {
        wxLayout = (LinearLayout) view.findViewById(R.id.ll_wx);
        wxSpaceLayout = (LinearLayout) view.findViewById(R.id.ll_wx_space);
        wxButton = (ImageView) view.findViewById(R.id.iv_wx);
        wxSpaceButton = (ImageView) view.findViewById(R.id.iv_wx_space);
        weiboButton = (ImageView) view.findViewById(R.id.iv_weibo);
        linkButton = (ImageView) view.findViewById(R.id.iv_link);

        // When the package check fails, both layouts that belong to that app are hidden, so their
        // buttons cannot be tapped. The weibo and link buttons stay visible.
        if (!isWeChatInstalled(context)) {
            wxLayout.setVisibility(View.GONE);
            wxSpaceLayout.setVisibility(View.GONE);
        }

        wxButton.setOnClickListener(this);
        wxSpaceButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);

        // Created once per popup with the constructor's context and reused for every share.
        shareHelper = new ShareHelper(context);
    }

    /**
     * 判断是否已经安装微信
     */
    public boolean isWeChatInstalled(Context context) {
        // Lists every installed package and compares the names one by one. A null list counts as
        // not installed.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if(pinfo != null) {
            for(int i = 0; i < pinfo.size(); i ++){
                String packageName = pinfo.get(i).packageName;
                if(packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any empty argument, null or "" per TextUtils.isEmpty, is stored as " ". source is stored as
     * given.
     */
    public void setCustomContent(String title, String desc, String url, String image, String source) {
        this.customContent = true;
        this.source = source;
        if(TextUtils.isEmpty(title)) {
            shareTitle = " ";
        } else {
            shareTitle = title;
        }
        if(TextUtils.isEmpty(desc)) {
            shareDesc = " ";
        } else {
            shareDesc = desc;
        }
        if(TextUtils.isEmpty(url)) {
            shareUrl = " ";
        } else {
            shareUrl = url;
        }
        if(TextUtils.isEmpty(image)) {
            shareImage = " ";
        } else {
            shareImage = image;
        }
    }

    public void setMediaContent(CurrentMediasBean media, String source) {
        this.customContent = false;
        this.media = media;
        this.source = source;
        // media must not be null. Its name and description get the same empty-to-space rule as in
        // setCustomContent.
        if(TextUtils.isEmpty(media.getShareName())) {
            shareTitle = " ";
        } else {
            shareTitle = media.getShareName();
        }
        if(TextUtils.isEmpty(media.getShareDesc())) {
            shareDesc = " ";
        } else {
            shareDesc = media.getShareDesc();
        }
        // Without a model type the URL is base?titleId=T&contentId=C&currentEpisode=E. With one,
        // &modelType=M is appended and an empty content id is sent as -1, e.g.
        // base?titleId=7&contentId=-1&currentEpisode=2&modelType=3.
        if(TextUtils.isEmpty(media.getModelType())) {
            shareUrl = media.getShareUrl() + "?titleId=" + media.getTitleId() + "&contentId="+media.getContentId() + "&currentEpisode=" + media.getEpisodeNumber();
        } else {
            // An empty content id is replaced by -1 only in the model-type branch. Without a model
            // type, the value is appended exactly as the getter returns it.
            if (TextUtils.isEmpty(media.getContentId())) {
                shareUrl = media.getShareUrl() + "?titleId=" + media.getTitleId() + "&contentId=" + "-1" + "&currentEpisode=" + media.getEpisodeNumber() + "&modelType=" + media.getModelType();
            } else {
                shareUrl = media.getShareUrl() + "?titleId=" + media.getTitleId() + "&contentId=" + media.getContentId() + "&currentEpisode=" + media.getEpisodeNumber() + "&modelType=" + media.getModelType();
            }
        }
        shareImage = media.getMediaCover();
    }

    public void setYgShare(YgshareBean ygShare) {
        this.ygShare = ygShare;
    }

    /**
     * 150 dp tall strip across the width from ScreenUtils.getScreenWidth(), anchored at the bottom.
     */
    public void show(int width, int height) {
        setWidth(ScreenUtils.getScreenWidth());
        setHeight(DensityUtils.dp2px(context, 150));
        setClippingEnabled(false);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));

        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {

        // The callback runs before the share starts, on each tap of any of the four buttons.
        if(listener != null) {
            listener.onShareClicked();
        }

        // 平台: 1 微信, 2 朋友圈, 3 微博, 4 链接
        switch(v.getId()) {

            case R.id.iv_wx:
                // The YgshareBean path needs both custom content and a bean from setYgShare.
                // Otherwise the media record and source go to shareToPlatform.
                if (customContent && ygShare != null) {
                    shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 1, ygShare, true);
                } else {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 1, media, source, "播放器内");
                }
                break;
            case R.id.iv_wx_space:
                if (customContent && ygShare != null) {
                    shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 2, ygShare, true);
                } else {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 2, media, source, "播放器内");
                }
                break;
            case R.id.iv_weibo:
                if (customContent && ygShare != null) {
                    shareHelper.shareYgBean(shareTitle, shareUrl, shareDesc, shareImage, 3, ygShare, true);
                } else {
                    shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 3, media, source, "播放器内");
                }
                break;
            case R.id.iv_link:
                // The link button always uses shareToPlatform, even for custom content. It passes
                // media as last set, which stays null if setMediaContent was never called.
                shareHelper.shareToPlatform(shareTitle, shareUrl, shareDesc, shareImage, 4, media, source, "播放器内");
                break;
            default:
                break;
        }
    }

    public interface ShareCallback {
        void onShareClicked();
    }
}
