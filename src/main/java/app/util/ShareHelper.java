/*
 * Shares web pages, text or images through the Umeng ShareAction and records share analytics. Each
 * public share method builds a UMWeb or UMImage, then switches on an int kind from the constants
 * below to pick a platform, copy the link or only record the choice. Some branches first log the
 * share through ExposureReporter or post a forward record with ApiClient. The helpers cast
 * appContext to Activity, so the constructor needs an Activity; shareListener shows a toast on
 * result, error or cancel.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.soldemex.edu.model.databean.SpotBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.module.util.ExposureReporter;
import base.config.clipboard.ClipboardHelper;

import java.util.HashMap;

public class ShareHelper {
    /**
     * The context passed to this instance's constructor, also used by the toasts in shareListener.
     */
    public Context appContext;

    /**
     * Final with constant values, so these can serve as case labels; kindFive and kindEight match
     * no case below and fall to default.
     */
    public final int kindWeixin = 1;
    public final int kindWeixinCircle = 2;
    public final int kindWeibo = 3;
    public final int kindCopyLink = 4;
    public final int kindFive = 5;
    public final int kindSaveImage = 6;
    public final int kindQq = 7;
    public final int kindEight = 8;

    public ShareHelper(Context context) {
        appContext = context;
    }

    /**
     * 分享结果回调
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(appContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(appContext, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(appContext, "分享取消", Toast.LENGTH_SHORT).show();

        }
    };

    private void shareWeb(UMWeb web, SHARE_MEDIA platform) {
        // Throws ClassCastException if appContext is not an Activity, since ShareAction takes an
        // Activity here.
        new ShareAction((Activity) appContext)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    private void shareText(SHARE_MEDIA platform, String content, String url, String imgUrl) {
        // Sends the text as content, a space, then the URL, with imgUrl as an image; the callers
        // use this only for SINA.
        new ShareAction((Activity) appContext)
                .setPlatform(platform)
                .withText(content + " " + url)
                .withMedia(new UMImage(appContext, imgUrl))
                .setCallback(shareListener)
                .share();
    }

    private void shareImage(UMImage image, SHARE_MEDIA platform) {
        new ShareAction((Activity) appContext)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }


    /**
     * Shares to WEIXIN or WEIXIN_CIRCLE as a web card, to SINA as text, or copies pageUrl; nothing
     * is recorded, and an empty pageUrl makes copy-link do nothing.
     */
    public void shareIpTop(String title, String pageUrl, String desc, String imgUrl, int kind,
                           IpTopBean ipTopBean, String exId, String linkPageUrl) {
        // 图片
        UMImage image = new UMImage(appContext, imgUrl);
        // 网页
        UMWeb web = new UMWeb(pageUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);

        switch (kind) {
            case kindWeixin:
                shareWeb(web, SHARE_MEDIA.WEIXIN);
                break;
            case kindWeixinCircle:
                shareWeb(web, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case kindWeibo:
                shareText(SHARE_MEDIA.SINA, desc, pageUrl, imgUrl);
                break;
            case kindCopyLink:
                if (!TextUtils.isEmpty(pageUrl)) {
                    ClipboardHelper.getInstance(appContext).copy(pageUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fire-and-forget post of ipId (empty string when missing), titleId and the share type; both
     * callbacks ignore the result, and bean must not be null.
     */
    public void reportSpotForward(SpotBean bean, String type) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ipId", TextUtils.isEmpty(bean.getIpId()) ? "" : bean.getIpId());
        map.put("titleId", bean.getTitleId());
        map.put("type", type);  //分享类型
        ApiClient.postJson(false, "https://api.example/cms/api/opg/upload/forwardIPTitle", map, new ApiCallback() {
            @Override
            public void onSuccess(String data) {


            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Each platform branch posts its forward record before sharing; copy-link copies without
     * recording.
     */
    public void shareSpot(String title, String pageUrl, String desc, String imgUrl, int kind,
                          SpotBean spotBean, String exId, String linkPageUrl) {
        // 图片
        UMImage image = new UMImage(appContext, imgUrl);

        // 网页
        UMWeb web = new UMWeb(pageUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);


        switch (kind) {
            case kindWeixin:
                reportSpotForward(spotBean, "weixin");
                shareWeb(web, SHARE_MEDIA.WEIXIN);
                break;
            case kindWeixinCircle:
                reportSpotForward(spotBean, "pengyouquan");
                shareWeb(web, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case kindWeibo:
                reportSpotForward(spotBean, "weibo");
                shareText(SHARE_MEDIA.SINA, desc, pageUrl, imgUrl);
                break;
            case kindCopyLink:
                if (!TextUtils.isEmpty(pageUrl)) {
                    ClipboardHelper.getInstance(appContext).copy(pageUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only copy-link records a share, and only when pageUrl is non-empty; this is the one method
     * with a QQ branch.
     */
    public void shareToPlatform(String title, String pageUrl, String desc, String imgUrl, int kind, CurrentMediasBean item,
                                String lastPageId, String lastPageName) {
        // 图片
        UMImage image = new UMImage(appContext, imgUrl);
        // 网页
        UMWeb web = new UMWeb(pageUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);
        switch (kind) {
            case kindWeixin:
                shareWeb(web, SHARE_MEDIA.WEIXIN);
                break;
            case kindWeixinCircle:
                shareWeb(web, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case kindWeibo:
                shareText(SHARE_MEDIA.SINA, desc, pageUrl, imgUrl);
                break;
            case kindCopyLink:
                if (!TextUtils.isEmpty(pageUrl)) {
                    recordMediaShare(appContext, item, "复制链接", lastPageName, lastPageId);
                    ClipboardHelper.getInstance(appContext).copy(pageUrl);
                }
                break;
            case kindQq:
                shareWeb(web, SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    /**
     * Every handled kind is recorded; save-image only records here, and copy-link records only
     * when pageUrl is non-empty.
     */
    public void shareYgBean(String title, String pageUrl, String desc, String imgUrl, int kind, YgshareBean ygshareBean
            , boolean isTwo) {

        // 图片
        UMImage image = new UMImage(appContext, imgUrl);

        // 网页
        UMWeb web = new UMWeb(pageUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);
        switch (kind) {
            case kindWeixin:
                recordShare(appContext, ygshareBean, "微信聊天", isTwo);
                shareWeb(web, SHARE_MEDIA.WEIXIN);
                break;
            case kindWeixinCircle:
                recordShare(appContext, ygshareBean, "微信朋友圈", isTwo);
                shareWeb(web, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case kindWeibo:
                recordShare(appContext, ygshareBean, "新浪微博", isTwo);
                shareText(SHARE_MEDIA.SINA, desc, pageUrl, imgUrl);
                break;
            case kindCopyLink:
                if (!TextUtils.isEmpty(pageUrl)) {
                    recordShare(appContext, ygshareBean, "复制链接", isTwo);
                    ClipboardHelper.getInstance(appContext).copy(pageUrl);
                }
                break;
            case kindSaveImage:
                recordShare(appContext, ygshareBean, "保存图片", isTwo);
                break;
            default:
                break;
        }

    }

    /**
     * A null bean skips tracking. With isTwo true the channel name goes in method; with false,
     * method gets the fixed poster label and the channel name moves to second_method.
     */
    private void recordShare(Context context, YgshareBean bean, String name, boolean isTwo) {
        if (null == bean) {
            return;
        }
        if (isTwo) {
            bean.setMethod(name);
        } else {
            bean.setMethod("生成海报");
            bean.setSecond_method(name);
        }
        ExposureReporter.trackLiveShare(context, bean);
    }


    /**
     * The type is series when contentId is non-empty and not "-1", single video otherwise, and
     * live when bean is null; source and url come from the last page name and id in every case.
     */
    private void recordMediaShare(Context context, CurrentMediasBean bean, String name, String lastPageName, String lastPageID) {
        YgshareBean ygshareBean = new YgshareBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getContentId()) && !"-1".equals(bean.getContentId())) {
                ygshareBean.setType("剧集");
                ygshareBean.setSeries_id(bean.getContentId());
                ygshareBean.setSeries_name(bean.getContentName());
                ygshareBean.setVideo_id(bean.getTitleId());
                ygshareBean.setVideo_name(bean.getMediaName());
            } else {
                ygshareBean.setType("单片视频");
                ygshareBean.setVideo_id(bean.getTitleId());
                ygshareBean.setVideo_name(bean.getMediaName());
            }
        } else {
            ygshareBean.setType("直播");
        }
        ygshareBean.setSource(lastPageName);
        ygshareBean.setUrl(lastPageID);
        ygshareBean.setMethod(name);
        ExposureReporter.trackShare(context, ygshareBean);
    }

    /**
     * The same bitmap serves as image and thumbnail; only the two WEIXIN kinds share, and
     * save-image just records.
     */
    public void shareBitmap(Bitmap shareBitmap, int kind, YgshareBean ygshareBean, boolean isTwo) {
        UMImage image = new UMImage(appContext, shareBitmap);
        image.setThumb(new UMImage(appContext, shareBitmap));


        switch (kind) {
            case kindWeixin:
                recordShare(appContext, ygshareBean, "微信聊天", isTwo);
                shareImage(image, SHARE_MEDIA.WEIXIN);
                break;
            case kindWeixinCircle:
                recordShare(appContext, ygshareBean, "微信朋友圈", isTwo);
                shareImage(image, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case kindSaveImage:
                recordShare(appContext, ygshareBean, "保存图片", isTwo);
                break;
            default:
                break;
        }
    }


}
