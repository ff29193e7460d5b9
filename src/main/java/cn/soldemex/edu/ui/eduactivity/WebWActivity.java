/*
 * Hosts a WebView page inside a native screen whose header layout, title and status bar style come
 * from the launch intent extras read in onCreate. Link taps are either kept in the WebView, when
 * they point to the same host as the start page, or handed to external apps. A JsBridge registered
 * as "soldemex" lets the page open native screens, most of them behind a login check, and lets it
 * share, close the screen or set share data. File inputs are handled through a permission-gated
 * chain: onShowFileChooser stores the page's callback, a picker or camera intent runs, and
 * onActivityResult answers the callback. Fullscreen video from the page is moved into mFrameLayout
 * and the screen is forced to landscape until the video is hidden.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.AppletsBean;
import cn.soldemex.edu.model.bean.LiveRoomWebBean;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.eduBean.EduWebJumpBean;
import cn.soldemex.edu.model.eduBean.ShareBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.BpShopActivity;
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.MyvipActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.util.AppConfig;
import app.util.CastManager;
import app.util.DialogManager;
import app.common.module.util.ExposureReporter;
import app.util.JsBridge;
import app.util.JumpUtils;
import app.util.EventBus;
import app.util.PermissionDialog;
import app.util.SettingsDialog;
import app.core.base.util.ImagePicker;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class WebWActivity extends BaseActivity {
    /**
     * Request code used by every generic file pick and every video capture. onActivityResult
     * routes results with this code to the pending upload callback.
     */
    public static final int FILE_CHOOSER_REQUEST = 10000;
    @BindView(R.id.title_text)
    public TextView title_text;
    @BindView(R.id.title__chasing_text)
    public TextView title__chasing_text;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.lin_chasing)
    public LinearLayout lin_chasing;
    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.image_backtwo)
    public ImageView image_backtwo;
    @BindView(R.id.image_close)
    public ImageView image_close;
    @BindView(R.id.mFrameLayout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.tw_web_view)
    public WebView tw_web_view;
    /**
     * onCreate replaces this with the "url" extra, which may be null. sameHost uses
     * TextUtils.isEmpty, so it treats both null and empty as no match.
     */
    public String pageUrl = "";
    public String modelType;
    public int webType;  //0 沉浸模式，1 非沉浸模式
    public String pageTitle;
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser for video and generic uploads. It must get
     * exactly one onReceiveValue call, from handleFileChooserResult or cancelUploadCallback, and
     * is then set to null so it cannot be answered twice.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Raw JSON set by the page through initShareData2 and parsed into a ShareBean only when the
     * share icon is tapped. It stays null until the page sends it, so the icon does nothing before
     * then.
     */
    public String shareJson;
    /**
     * Scroll offset saved when fullscreen video starts and restored after the video is hidden,
     * because the WebView is hidden while the video plays.
     */
    public int scrollPosition = 0;
    /**
     * Selects the alternate header lin_chasing in place of rl. It also decides which text view
     * gets the title and whether scroll reports from the page fade the header.
     */
    public boolean isChasing = false;
    /**
     * Together with the title "我的权益", lets payMembershipSuccess2 close this screen. The jumpType
     * "6" branch launches a page with exactly that pair.
     */
    public boolean isZgb = false;
    public boolean isChild = false;
    /**
     * Echoed in every WebdialogBean event posted from resetWebState and onResume, so listeners can
     * tell which caller the event belongs to.
     */
    public String className;//返回类名
    /**
     * Created in onCreate. Its only use here is the three-option dialog shown for video uploads.
     */
    public DialogManager shareHelper;

    /**
     * Shared by both platform share actions started from the share board. Only a successful share
     * notifies the page, through its shareSuccess function; failures and cancels only show a
     * toast.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            notifyShareSuccess();
            Toast.makeText(WebWActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebWActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebWActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }

    };

    private void openImagePicker() {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST);
    }

    /**
     * 更新布局
     */
    private void updateLayout() {
        // Must run after onCreate has read isChasing and webType. The WebView margins are changed
        // in place on its existing layout params, which is why requestLayout is needed at the end.
        mFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.MarginLayoutParams tw_webView_params = (ViewGroup.MarginLayoutParams) tw_web_view.getLayoutParams();

        // Chasing mode shows only lin_chasing and lets the page start at the very top, so the
        // header overlays the content.
        if (isChasing) {
            lin_chasing.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
            tw_webView_params.setMargins(0, 0, 0, 0);

        } else {
            lin_chasing.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            // webType 0 is immersive: title and main back icon are hidden, only the floating
            // image_backtwo stays, and the content extends under the status bar with a stable
            // layout.
            if (webType == 0) {
                title_text.setVisibility(View.GONE);
                image_close.setVisibility(View.GONE);
                image_back.setVisibility(View.GONE);
                image_backtwo.setVisibility(View.VISIBLE);
                tw_webView_params.setMargins(0, 0, 0, 0);

                setFullScreen(false);
            } else {
                title_text.setVisibility(View.VISIBLE);
                image_close.setVisibility(View.GONE);
                image_back.setVisibility(View.VISIBLE);
                image_backtwo.setVisibility(View.GONE);
                tw_webView_params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_68), 0, 0);
                setFullScreen(true);
            }
        }
        tw_web_view.requestLayout();


    }

    /**
     * 更新标题
     */
    private void updateTitle(String text) {
        // Sends the title to whichever header is visible, so callers don't need to check the mode.
        if (isChasing) {
            title__chasing_text.setText(text);
        } else {
            title_text.setText(text);
        }
    }


    /**
     * 分享
     */
    private void shareContent(String title, String url, String des, String log,String eventId,String eventName) {
        // First tells the page a share is starting and pauses its video through JavaScript. It
        // then opens a share board limited to two platforms. Only after the user picks one does a
        // second ShareAction send the prepared UMWeb, with the image built from the log string as
        // its thumbnail.
        notifyShareStart();
        pauseVideo();
        UMImage image = new UMImage(WebWActivity.this, log);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(des);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Each of the two shown platforms reports an analytics event with its
                        // channel label before sharing. A tap on any other entry does nothing.
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            sendShareEvent(eventId, eventName, "微信聊天");
                            new ShareAction(WebWActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                    .setCallback(shareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            sendShareEvent(eventId, eventName, "微信朋友圈");
                            new ShareAction(WebWActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                    }
                }).open();
    }


    /**
     * Any failure to parse the URL or start an activity, such as having no app to handle the
     * scheme, is only printed, so the page stays as it is.
     */
    private void openViewIntent(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares hosts without regard to letter case, so a link whose host differs from the start
     * page's host only in capitals counts as the same. Links without a host, such as custom
     * schemes with no authority, never match.
     */
    private boolean sameHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && !TextUtils.isEmpty(pageUrl) && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }


    /**
     * 初始化webview
     */
    private void initWebView() {
        // Configures the WebView, installs the chrome and view clients, registers the bridge, and
        // loads pageUrl as its very last step so every hook is already in place before the first
        // request.
        WebSettings settings = tw_web_view.getSettings();
        settings.setJavaScriptEnabled(true);//允许加载javascript
        String userAgent = tw_web_view.getSettings().getUserAgentString();//添加app内H5
        // The page sees the default agent string followed directly by the suffix "soldemex
        // android".
        tw_web_view.getSettings().setUserAgentString(userAgent + "soldemex android");
        settings.setSupportZoom(false);//禁止缩放
        settings.setBuiltInZoomControls(true);//原网页基础上缩放
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With this mode a secure page cannot load plain-HTTP subresources; they are blocked
            // rather than shown.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 允许媒体自动播放
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        chromeClient = new WebChromeClientImpl();
        tw_web_view.setWebChromeClient(chromeClient);

        tw_web_view.setWebViewClient(new WebViewClient() {
            @Override//页面加载完毕
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Falls back to the launch title when the page title is empty, contains "html" or
                // "http", or appears inside the URL. For example, a page titled "index.html" shows
                // pageTitle, while "Course list" is shown as is.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    if (view.getTitle().indexOf("html") != -1 || view.getTitle().contains("http") || view.getUrl().contains(view.getTitle())) {
                        updateTitle(pageTitle);
                    } else {
                        updateTitle(view.getTitle());
                    }
                } else {
                    updateTitle(pageTitle);
                }
            }

            @Override//页面开始加载
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override//在加载资源时通知主机应用程序发生ssl错误
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of continuing, so a page with a
                // bad certificate stays blank.
                handler.cancel();//证书校验失败时取消加载
            }


            @Override//当WebView加载之前出发
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url",url);
                    /*
                        如果url为"platformapi/startApp"这种格式就是唤起支付宝App。
                        sdk>23才这样处理。
                    */
                if (url.contains("platformapi/startApp")) {
                    openViewIntent(url);
                } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp")) {
                    openViewIntent(url);
                } else {
                    // Payment and chat schemes are sent to their apps with a plain VIEW intent. A
                    // failed launch is only printed and the WebView still reports the URL as
                    // handled.
                    if (url.contains("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if ((url.startsWith("http") || url.startsWith("https")) && sameHost(url)) {
                            return false;
                        }
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            // NEW_TASK lets the external app open in its own task. A launch
                            // failure still returns true, so the WebView never tries to load the
                            // URL.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }

                }
                return true;

            }
        });

        //设置交互
        tw_web_view.addJavascriptInterface(new JsBridge(WebWActivity.this, tw_web_view, new JsBridge.JsListener() {
            @Override
            public void clearHistory2(final String url) {
            }

            @Override
            public void jumpEduFoundation2(final String url) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Redirects to login and drops the request when no user is logged in.
                            // The page must trigger the action again after login.
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(WebWActivity.this,"");
                                return;
                            }
                            if (!TextUtils.isEmpty(url)) {
                                CourseUnitActivity.launch(WebWActivity.this, "" + url, "", "", "");
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void scrollNum2(String ratio) {
                try {
                    float dy = Float.parseFloat(ratio);
                    if (isChasing) {
                        if (dy <= getResources().getDimensionPixelSize(R.dimen.dp_100)) {
                            if (dy == 0) {
                                lin_chasing.setBackgroundResource(R.color.transparent);//设置背景颜色
                                lin_chasing.setAlpha(1f);//透明度
                            } else {
                                lin_chasing.setBackgroundResource(R.color.black);//设置背景颜色
                                lin_chasing.setAlpha(dy / getResources().getDimensionPixelSize(R.dimen.dp_100));

                            }


                        } else {
                            lin_chasing.setBackgroundResource(R.color.black);//设置背景颜色
                            lin_chasing.setAlpha(1f);

                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setBackVisibility(final boolean isShowShare) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (image_backtwo != null) {
                            image_backtwo.setVisibility(isShowShare ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }

            @Override
            public void finishH5() {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.skipWebReset) {
                            finish();
                        } else {
                            resetWebState();
                            finish();
                        }
                    }
                });

            }

            @Override
            public void jumpNewWebView2(final String url) {
                Log.e("weburl",url+"--");
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(url) ) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(WebWActivity.this,"");
                                return;
                            }
                            launchWebChasing(WebWActivity.this, url, "", 1, false, false);
                        }
                    }
                });

            }

            @Override
            public void setBack(int state) {
            }


            @Override
            public void jumpNoTitleWebView2(final String url) {
               tw_web_view.post(new Runnable() {
                   @Override
                   public void run() {
                       if (!TextUtils.isEmpty(url) ) {
                           if (!SleafApplication.getInstance().isLoggedIn()) {
                               EduLoginActivity.start(WebWActivity.this,"");
                               return;
                           }
                           launchWebChasing(WebWActivity.this, url, "", 0, false, false);
                       }
                   }
               });

            }

            @Override
            public void jumpIpDetail2(String data) {

            }

            @Override
            public void jumpLiveRoom2(final String liveBoxData) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //跳转直播详情页面
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(WebWActivity.this,"");
                                return;
                            }
                            LiveRoomWebBean liveRoomWebBean = GsonUtils.fromJson(liveBoxData, LiveRoomWebBean.class);

                            ExoSportsDateLiveActivity.startLiveActivity(WebWActivity.this, liveRoomWebBean.getLiveId(), liveRoomWebBean.getLiveType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void jumpEduQuality2(String curriculumId) {
                try {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(WebWActivity.this,"");
                        return;
                    }
                    if (!TextUtils.isEmpty(curriculumId)) {
                        EduFullScreenActivity.launchSingleVideo(WebWActivity.this, "" + curriculumId, "", "2", "");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void jumpEduCourse2(String id) {
                try {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(WebWActivity.this,"");
                        return;
                    }
                    if (!TextUtils.isEmpty(id)) {
                        MxmsdetailsActivity.launch(WebWActivity.this, "" + id, "");


                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void jumpRecharge2(final String url) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SleafApplication.getInstance().isLoggedIn()) {
                            CastManager.getInstance().setPlaySource("H5");
                            MyvipActivity.launch(WebWActivity.this, url, false, "");

                        } else {
                            EduLoginActivity.startWithTitle(WebWActivity.this, "H5", "cn.soldemex.edu.ui.eduactivity.WebWActivity");
                        }
                    }
                });

            }

            @Override
            public void editUserInfo2() {

            }

            @Override
            public void payMembershipSuccess2() {
                if (isZgb && pageTitle.equals("我的权益")) {
                    finish();
                }

            }

            @Override
            public void jumpMode2(String data) {

            }

            @Override
            public void jumpOttDetail2(String data) {

            }

            @Override
            public void addPlayer2(String data) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("data", data);

                    }
                });
            }

            @Override
            public void jumpImmersive2(String data) {

            }

            @Override
            public void addVipSuccess2() {

            }

            @Override
            public void jumpEduLive(String courseId) {//进入直播间
                try {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(WebWActivity.this,"");
                        return;
                    }
                    if (!TextUtils.isEmpty(courseId)) {
                        ExoSportsDateLiveActivity.startLiveActivity(WebWActivity.this, courseId, 19);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void jumpToPageWithType2(final String dataStr) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(WebWActivity.this,"");
                                return;
                            }
                            Log.e("data", dataStr);
                            EduWebJumpBean eduWebJumpBean = new Gson().fromJson(dataStr, EduWebJumpBean.class);
                            if (eduWebJumpBean != null) {
                                if (eduWebJumpBean.getJumpType().equals("1") || eduWebJumpBean.getJumpType().equals("4")) {
                                    if (!AppConfig.isFastClick()) {
                                        TestFullScreenActivity.launchProjectPage(WebWActivity.this, "", "" + eduWebJumpBean.getJumpId(), "" + eduWebJumpBean.getJumpType(), "" + eduWebJumpBean.getCode());
                                    }

                                } else if (eduWebJumpBean.getJumpType().equals("2")) {//了解更多课程详情
                                    Log.e("event_name",eduWebJumpBean.getRefer_event_name()+"--");
                                    // These CastManager fields hold referral data, not their named
                                    // meanings: token holds the event name, device name the
                                    // celebrity id and user id the celebrity name. resetWebState
                                    // clears the same fields.
                                    CastManager.getInstance().setUserToken(eduWebJumpBean.getRefer_event_name());//userToken存活动名
                                    CastManager.getInstance().setDeviceName(eduWebJumpBean.getCelebrity_id());
                                    CastManager.getInstance().setUserId(eduWebJumpBean.getCelebrity_name());
                                    CastManager.getInstance().setPlaySource(eduWebJumpBean.getRefer_module());
                                    ThirdPartyClassDetailsActivity.launch(WebWActivity.this, "" + eduWebJumpBean.getJumpId(), eduWebJumpBean.getTitleId(),true);

                                } else if (eduWebJumpBean.getJumpType().equals("3")) {
                                    //前往商城
                                    BpShopActivity.start(WebWActivity.this, eduWebJumpBean.getUrlAddress());

                                } else if (eduWebJumpBean.getJumpType().equals("5")) {//前往会员中心
                                    launchWebChasing(WebWActivity.this, eduWebJumpBean.getUrlAddress(), "会员中心", 1, false, false);


                                } else if (eduWebJumpBean.getJumpType().equals("6")) {//前往我的权益

                                    launchWebChasing(WebWActivity.this, eduWebJumpBean.getUrlAddress(), "我的权益", 1, false, true);


                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void jumpEduVerticalLive2(String dataStr) {

            }

            @Override
            public void sharePage2(final String dataStr) {

                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("data", dataStr);
                        if (!TextUtils.isEmpty(dataStr)) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(WebWActivity.this,"");
                                return;
                            }
                            ShareBean shareBean = new Gson().fromJson(dataStr, ShareBean.class);
                            if (shareBean != null) {
                                if (!TextUtils.isEmpty(shareBean.getShareUrl())) {
                                    shareContent(shareBean.getTitle(), shareBean.getShareUrl(), shareBean.getDes(), shareBean.getLog(),shareBean.getEvent_id(),shareBean.getEvent_name());

                                } else {
                                    shareContent(shareBean.getTitle(), pageUrl,  shareBean.getDes(), shareBean.getLog(),shareBean.getEvent_id(),shareBean.getEvent_name());
                                }


                            }
                        }


                    }
                });
            }

            @Override
            public void tokenInvalid() {
                AppConfig.preferences.remove("user_info");
                AppConfig.preferences.remove("user_login");
                AppConfig.preferences.remove("exit_mode");
                AppConfig.preferences.remove("exit_role");
                AppConfig.preferences.remove("kid_guide");

                ExposureReporter.onUserLogout(WebWActivity.this);
                EduLoginActivity.startWithTitle(WebWActivity.this, "H5", "cn.soldemex.edu.ui.eduactivity.WebWActivity");
            }

            @Override
            public void tokenInvalidWithMessage(String url) {
                AppConfig.preferences.remove("user_info");
                AppConfig.preferences.remove("user_login");
                AppConfig.preferences.remove("exit_mode");
                AppConfig.preferences.remove("exit_role");
                AppConfig.preferences.remove("kid_guide");

                ExposureReporter.onUserLogout(WebWActivity.this);
                EduLoginActivity.startWithTitle(WebWActivity.this, "H5", "cn.soldemex.edu.ui.eduactivity.WebWActivity");
            }

            @Override
            public void jumpApplets2(final String url) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AppletsBean appletId = GsonUtils.fromJson(url, AppletsBean.class);
                            if (appletId.getType()==1){
                                JumpUtils.openMiniProgram(WebWActivity.this, appletId.getAppletId(), appletId.getAppletPath());
                            }else if (appletId.getType()==2){
                                JumpUtils.openMiniProgramHome(WebWActivity.this, appletId.getAppletPath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void hideBack2() {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        image_back.setVisibility(View.GONE);
                        image_backtwo.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void initShareData2(String url) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("data", url);
                        shareJson = url;
                        //SharesJson 初始化
                    }
                });
            }

            @Override
            public void translate2(String data) {

            }
        }), "soldemex");//JsBridge 为通信的类

        tw_web_view.loadUrl(pageUrl);


    }


    public WebChromeClientImpl chromeClient;

    /**
     * Handles load progress, fullscreen video, file inputs, page titles and camera/microphone
     * permission prompts for the WebView.
     */
    public class WebChromeClientImpl extends WebChromeClient {

        public View customView;//定义全屏时的 视图
        public CustomViewCallback customViewCallback;//定义全屏时的回调

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the loading indicator only once the page reports full progress; partial
            // progress leaves it showing.
            if (newProgress == 100) {
                //加载完成
                dismissLoading();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            scrollPosition = tw_web_view.getScrollY();
            //如果这个不等于空，说明已经有正在全屏的view在进行显示着
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            mFrameLayout.addView(customView);
            customViewCallback = callback;
            tw_web_view.setVisibility(View.GONE);//把WebView不显示，防止显示出全屏的view和这个WebView
            WebWActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            tw_web_view.setVisibility(View.VISIBLE);//显示WebView
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            mFrameLayout.removeView(customView);
            customViewCallback.onCustomViewHidden();

            customView = null;
            WebWActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scrollPosition > 0) {
                        tw_web_view.scrollTo(0, scrollPosition);
                    }
                }
            }, 500);


        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            Log.e("acceptTypes", GsonUtils.toJson(acceptTypes) + "");
            if (!TextUtils.isEmpty(acceptTypes[0])) {
                if ("video/*".equals(acceptTypes[0])) {//视频
                    uploadMessageAboveL = filePathCallback;
                    shareHelper.showAgreementDialog(WebWActivity.this, new DialogManager.AgreementListener() {
                        @Override
                        public void onOptionOne() {
                            //选择文件
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("*/*");
                            WebWActivity.this.startActivityForResult(
                                    Intent.createChooser(intent, "File Chooser"),
                                    FILE_CHOOSER_REQUEST);

                        }

                        @Override
                        public void onOptionTwo() {
                            //从相机录制
                            requestVideoCapture(WebWActivity.this);
                        }

                        @Override
                        public void onCancel3() {
                            //取消上传
                            cancelUploadCallback();
                        }
                    });


                } else if ("image/*".equals(acceptTypes[0])) {//图片

                    ImagePicker.getInstance().uploadCallback = filePathCallback;
                    requestImagePick(WebWActivity.this);

                } else {//其他
                    uploadMessageAboveL = filePathCallback;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    WebWActivity.this.startActivityForResult(
                            Intent.createChooser(intent, "File Chooser"),
                            FILE_CHOOSER_REQUEST);
                }
            } else {
                uploadMessageAboveL = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                WebWActivity.this.startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"),
                        FILE_CHOOSER_REQUEST);

            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title)) {
                // Uses the same fallback rule as onPageFinished, so a title that looks like a URL
                // or file name is replaced by the launch title.
                if (title.contains("html") || view.getTitle().contains("http") || view.getUrl().contains(title)) {
                    updateTitle(pageTitle);

                } else {
                    updateTitle(title);

                }
            } else {
                updateTitle(pageTitle);

            }

            super.onReceivedTitle(view, title);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            new AlertDialog.Builder(WebWActivity.this)
                    .setMessage(request.getOrigin() + "\n请求使用摄像头或麦克风")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.grant(request.getResources());
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.deny();
                        }
                    })
                    .show();
        }
    }

    /**
     * Both the video capture flow and the image pick flow require all three of these permissions
     * before starting.
     */
    public final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * 通知 web 暂停视频
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void pauseVideo() {
        // Runs a global function the page defines; used before sharing so playing media stops.
        tw_web_view.loadUrl("javascript:pauseVideoOnly()");
    }

    /**
     * Without the permissions it shows an explanation and requests them. A permanent denial shows
     * a settings prompt whose confirm cancels the upload, and any other denial or a partial grant
     * cancels at once, so the page's file input is always answered. With all permissions granted,
     * the capture result comes back under FILE_CHOOSER_REQUEST.
     */
    private void requestVideoCapture(final Context context) {
        if (!XXPermissions.isGranted(context, requiredPermissions)) {

            PermissionDialog.newInstance().setPermissions(requiredPermissions).show(this);
            XXPermissions.with(this).permission(requiredPermissions).request(new OnPermissionCallback() {
                @Override
                public void onDenied(@NonNull List<String> deniedList, boolean doNotAskAgain) {
                    PermissionDialog.newInstance().dismiss();
                    if (doNotAskAgain) {
                        new SettingsDialog(WebWActivity.this).showDialogWithCallback("请前往设置\n打开相机和文件读写权限", new SettingsDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                forwardCancelUpload(WebWActivity.this);
                            }
                        });
                    } else {
                        cancelUploadCallback();
                    }

                }

                @Override
                public void onGranted(@NonNull List<String> grantedList, boolean allGranted) {
                    PermissionDialog.newInstance().dismiss();
                    if (!allGranted) {
                        cancelUploadCallback();
                        return;
                    }
                    Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    videoCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(videoCapture, FILE_CHOOSER_REQUEST);
                }
            });
        } else {
            Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(videoCapture, FILE_CHOOSER_REQUEST);
        }

    }

    private static void forwardCancelUpload(WebWActivity activity) {
        activity.cancelUploadCallback();
    }

    /**
     * 取消上传回调
     */
    private void cancelUploadCallback() {
        // Sending null tells the page no file was chosen. Clearing the field afterwards keeps a
        // late result from answering it a second time; the call does nothing if no request is
        // pending.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Same as cancelUploadCallback but for the callback held by the ImagePicker singleton, which
     * the image flow uses.
     */
    private void cancelImageCallback() {
        if (ImagePicker.getInstance().uploadCallback != null) {
            ImagePicker.getInstance().uploadCallback.onReceiveValue(null);
            ImagePicker.getInstance().uploadCallback = null;
        }
    }

    /**
     * Same permission chain as requestVideoCapture, but it cancels the ImagePicker callback. On
     * confirm after a permanent denial it also cancels any generic upload callback.
     */
    private void requestImagePick(final Context context) {
        if (!XXPermissions.isGranted(context, requiredPermissions)) {

            PermissionDialog.newInstance().setPermissions(requiredPermissions).show(this);
            XXPermissions.with(this).permission(requiredPermissions).request(new OnPermissionCallback() {
                @Override
                public void onDenied(@NonNull List<String> deniedList, boolean doNotAskAgain) {
                    PermissionDialog.newInstance().dismiss();
                    if (doNotAskAgain) {
                        new SettingsDialog(WebWActivity.this).showDialogWithCallback("请前往设置\n打开相机和文件读写权限", new SettingsDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                cancelImageCallback();
                                forwardCancelUpload(WebWActivity.this);
                            }
                        });
                    } else {
                        cancelImageCallback();
                    }

                }

                @Override
                public void onGranted(@NonNull List<String> grantedList, boolean allGranted) {
                    PermissionDialog.newInstance().dismiss();
                    if (!allGranted) {
                        cancelImageCallback();
                        return;
                    }
                    ImagePicker.getInstance().openAlbum(WebWActivity.this);

                }
            });
        } else {
            ImagePicker.getInstance().openAlbum(WebWActivity.this);
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_REQUEST && uploadMessageAboveL != null) {
            Uri[] dataUris = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        dataUris = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            dataUris[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        dataUris = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageAboveL.onReceiveValue(dataUris);
            uploadMessageAboveL = null;
        }
    }


    /**
     * 设置状态栏样式，内容布局延伸到状态栏下
     *
     * @param enabled true 时使用深色状态栏图标
     */
    @SuppressLint("InlinedApi")
    public void setFullScreen(final boolean enabled) {
        // Both variants lay content out behind the status bar. The true branch, used in titled
        // mode, adds the light-status-bar flag for dark icons; the false branch, used in immersive
        // mode, keeps the layout stable.
        View decorView = getWindow().getDecorView();
        if (enabled) {
            // Dark status bar icons.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            // Stable layout behind the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 分享前通知 web
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifyShareStart() {
        // Called from shareContent before the share board opens.
        tw_web_view.loadUrl("javascript:shareStart()");
    }

    /**
     * 通知 web 分享成功
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifyShareSuccess() {
        tw_web_view.loadUrl("javascript:shareSuccess()");
    }

    /**
     * 页面可见时通知 web
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifyPageAppear() {
        // Called from every onResume, including the first one, which can come before the page has
        // finished loading.
        tw_web_view.loadUrl("javascript:webViewDidAppear()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST) {
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

    }


    @Override
    public void onBackPressed() {
        if (AppConfig.skipWebReset) {
            if (tw_web_view.canGoBack()) {
                tw_web_view.goBack();
            } else {
                finish();
            }
        } else {
            if (tw_web_view.canGoBack()) {
                tw_web_view.goBack();
            } else {
                resetWebState();
                finish();
            }
        }
    }

    /**
     * 重置 web 端状态
     */
    private void resetWebState() {
        // Turns off the auto-reconnect flag that onCreate turned on and clears the referral fields
        // set by the jumpType "2" branch. It then posts a "back" event on the app's event bus
        // carrying className.
        Log.e("puad", "233");
        CastManager.getInstance().setAutoReconnect(false);
        CastManager.getInstance().setPlaySource("");
        CastManager.getInstance().setUserToken("");
        CastManager.getInstance().setUserId("");
        CastManager.getInstance().setDeviceName("");
        WebdialogBean webdialogBean = new WebdialogBean();
        webdialogBean.setStatus("back");
        webdialogBean.setClassname(className);
        EventBus.get().post(webdialogBean);


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
//屏幕方向改变后进行处理
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                if (isChasing) {
                    lin_chasing.setVisibility(View.VISIBLE);

                }

                break;
            case Configuration.ORIENTATION_LANDSCAPE://横向

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (isChasing) {
                    lin_chasing.setVisibility(View.GONE);

                }

                break;

        }
    }

    /**
     * Each launcher returns silently when JumpUtils.canJump refuses. Extra keys must match the
     * ones onCreate reads, and the cast for the transition means context must be an Activity, or a
     * ClassCastException is thrown.
     */
    public static void launchWebWithModel(Context context, String model, String url, String title, int type, boolean isChasing, boolean isZgb) {

        if (!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(context, WebWActivity.class);
        intent.putExtra("modelType", model);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("is_chasing", isChasing);
        intent.putExtra("is_zgb", isZgb);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Like launchWebWithModel but without a model and with the caller's class name, which is
     * echoed back in the events this screen posts.
     */
    public static void launchWeb(Context context, String url, String title, int type, boolean isChasing, boolean isZgb, String classStr) {
        if (!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(context, WebWActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);//0 沉浸模式，1 非沉浸模式
        intent.putExtra("is_chasing", isChasing);
        intent.putExtra("is_zgb", isZgb);
        intent.putExtra("classname", classStr);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }


    /**
     * Combines the model extra with the class name extra.
     */
    public static void launchWebWithModelAndClass(Context context, String model, String url, String title, int type, boolean isChasing, boolean isZgb, String classStr) {
        if (!JumpUtils.canJump()) {
            return;
        }

        Intent intent = new Intent(context, WebWActivity.class);
        intent.putExtra("modelType", model);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("is_chasing", isChasing);
        intent.putExtra("is_zgb", isZgb);
        intent.putExtra("classname", classStr);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Adds the is_child extra. No model or class name is passed, so both read as null in onCreate.
     */
    public static void launchWebWithChild(Context context, String url, String title, int type, boolean isChasing, boolean isZgb, boolean isChild) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, WebWActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);//0 沉浸模式，1 非沉浸模式
        intent.putExtra("is_chasing", isChasing);
        intent.putExtra("is_zgb", isZgb);
        intent.putExtra("is_child", isChild);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * The launcher the bridge uses for new pages. No model or class name is passed, so events from
     * the new screen carry a null class name.
     */
    public static void launchWebChasing(Context context, String url, String title, int type, boolean isChasing, boolean isZgb) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, WebWActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);//0 沉浸模式，1 非沉浸模式
        intent.putExtra("is_chasing", isChasing);
        intent.putExtra("is_zgb", isZgb);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    private void enableHardwareAcceleration() {
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                WebWActivity.this.getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_w);
        shareHelper = new DialogManager(this);
        KeyboardUtils.fixAndroidBug5497(this);

        //加载之前的准备
        beforeLoad();

        // resetWebState turns this flag back off when the screen is left through back or close,
        // unless skipWebReset is set.
        CastManager.getInstance().setAutoReconnect(true);

        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        modelType = getIntent().getStringExtra("modelType");
        webType = getIntent().getIntExtra("type", 0);//0 沉浸模式，1 非沉浸模式
        isChasing = getIntent().getBooleanExtra("is_chasing", false);
        isZgb = getIntent().getBooleanExtra("is_zgb", false);
        isChild = getIntent().getBooleanExtra("is_child", false);
        className = getIntent().getStringExtra("classname");
        updateLayout();
        initWebView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tw_web_view.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        tw_web_view.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        tw_web_view.onResume();
        notifyPageAppear();
        WebdialogBean webdialogBean = new WebdialogBean();
        webdialogBean.setStatus("maxresume");
        webdialogBean.setClassname(className);
        EventBus.get().post(webdialogBean);


    }

    @OnClick({R.id.image_back, R.id.image_share, R.id.image_backtwo, R.id.image_close,R.id.image_chasing_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_backtwo://返回上一个页面
                onBackPressed();
                break;
            case R.id.image_chasing_back://返回上一个页面
                onBackPressed();
                break;


            case R.id.image_back://返回上一个页面
                onBackPressed();
                break;
            case R.id.image_close://关闭所有页面
                resetWebState();
                finish();
                break;
            case R.id.image_share://分享当前页面
                if (!TextUtils.isEmpty(shareJson)) {

                    ShareBean shareBean = new Gson().fromJson(shareJson, ShareBean.class);
                    if (shareBean != null) {
                        shareContent(shareBean.getTitle(), pageUrl, shareBean.getDes(), shareBean.getLog(),shareBean.getEvent_id(),shareBean.getEvent_name());
                    }
                }
                break;

        }
    }
    /**
     * Builds an analytics record with a fixed type and source, this class name in the url field,
     * and the channel label the share board chose as the method.
     */
    private void sendShareEvent(String event_id,String event_name,String method){
        YgshareBean ygclickBean = new YgshareBean();
        ygclickBean.setType("活动");
        ygclickBean.setSource("活动页面");
        ygclickBean.setEvent_id(event_id);
        ygclickBean.setEvent_name(event_name);
        ygclickBean.setUrl("cn.soldemex.edu.ui.eduactivity.WebWActivity");
        ygclickBean.setMethod(method);
        ExposureReporter.reportShare(this,ygclickBean);

    }

}
