/*
 * Shows a web page in a full-screen bottom-style dialog and exposes a JavaScript bridge named
 * soldemex, through which the page can read user data, log out, open native screens and start a
 * WeChat share. onCreateView builds the view, then onActivityCreated fills in a default url and
 * calls setupWebView, which wires clicks, settings, the WebViewClient and the bridge before
 * loading. The client records each started page url in currentPageUrl, and isOwnPage compares that
 * url's host with the configured url's host, so the user-data and navigation calls answer only the
 * dialog's own site. Bridge calls arrive off the UI thread and post their UI work to the WebView,
 * while share results reach the page through shareListener and notifySharSuccess.
 */
package app.video.download.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.eduBean.EduWebJumpBean;
import cn.soldemex.edu.model.eduBean.ShareBean;
import cn.soldemex.edu.ui.BpShopActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.eduactivity.EduVideoDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;

public class WebViewDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    public WebView webView;
    public Context context;
    public String url;
    public String title;
    public TextView titleView;
    public ImageView closeButton;
    public View rootView;
    /**
     * Called after every dismissal made by the close areas or the back key, so it must be set
     * through setDismissCallback before the user can close the dialog.
     */
    public DismissCallback dismissCallback;
    /**
     * Filled in by the page through initShareData on the UI thread.
     */
    public String shareData;
    public String description;
    /**
     * Written on the UI thread by onPageStarted and read by bridge methods on the WebView's
     * JavaScript thread, so it is volatile to make the latest page url visible across threads.
     */
    private volatile String currentPageUrl;

    /**
     * The description stays null with this constructor.
     */
    public WebViewDialog(String url,String title)
    {
        this.url=url;
        this.title=title;
    }

    /**
     * 分享回调
     */
    public UMShareListener shareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            notifySharSuccess();
            Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity()," 分享失败",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(),"分享取消",Toast.LENGTH_SHORT).show();

        }
    };

    public WebViewDialog(String url, String title, String description) {
        this.url=url;
        this.title=title;
        this.description=description;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context for onCreateDialog and for the native screens the bridge opens.
        this.context=context;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds a plain Dialog in the BottomDialog style instead of the default fragment dialog.
        return new Dialog(context,  R.style.BottomDialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused if the fragment's view is created again, so the WebView and
        // its state survive.
        if(rootView==null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.webviewdialog, null);
        }
        // Routes key presses, including back, to onKey.
        getDialog().setOnKeyListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty or null url falls back to a fixed shop page address before the view is set up.
        if (TextUtils.isEmpty(url)) {
            url="http://mall.shop.example/pages/shop.html#/detail?id=22&spm=1.detail.0.search.left0.22";
        }
        setupWebView();
    }

    @Override
    public void onClick(View view) {
        // The top area always closes the dialog, while the close icon first steps back through the
        // WebView history and closes only when there is no page to go back to.
        switch (view.getId()) {
              case  R.id.lin_top:
                  getDialog().dismiss();
                  dismissCallback.onDismiss();
                  break;
            case R.id.iv_close:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getDialog().dismiss();
                    dismissCallback.onDismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must run after onCreateView has set rootView and while the dialog exists, because it looks
     * up views in rootView and sets the dialog's content and size.
     */
    private void setupWebView() {
        webView = rootView.findViewById(R.id.tw_web_view);
        titleView = rootView.findViewById(R.id.tv_title);
        closeButton = rootView.findViewById(R.id.iv_close);
        LinearLayout mLinLayout=rootView.findViewById(R.id.lin_top);
        mLinLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setText(!TextUtils.isEmpty(title) ? title : "");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Both user agent calls append to the same original string, so only the second suffix is
        // in effect.
        String oldUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(oldUserAgent+ "app/demotv");

        webView.getSettings().setUserAgentString(oldUserAgent + "; demoapp ");
        Log.e("ua", webView.getSettings().getUserAgentString());
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, http resources on https pages are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of continuing.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Records the url before the page loads, so bridge calls made by this page are
                // checked against its host.
                currentPageUrl = pageUrl;
                super.onPageStarted(view, pageUrl, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself, so navigation stays
                // inside the dialog and each new page updates currentPageUrl.
                return false;
            }
        });


        // Pages call these methods as soldemex.methodName(...); onDestroy removes this same name.
        webView.addJavascriptInterface(new JsBridge(), "soldemex");

        webView.loadUrl(url);

        getDialog().setContentView(rootView);
        // The window is stretched to fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Case-insensitive host comparison: a page whose host differs from the configured url's host
     * only in letter case counts as own, while a missing page url, a missing url or a url without
     * a host gives false.
     */
    private boolean isOwnPage() {
        String pageUrl = currentPageUrl;
        if (pageUrl == null || url == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    public void hideSystemUi() {
        // Sets one fixed flag value now and registers a listener that applies a different fixed
        // value after every system UI visibility change.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(2);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int i) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The WebView's own resume and pause follow the fragment's, so page timers and media
        // follow the dialog's visibility.
        webView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        // The bridge is removed and the WebView detached from its parent before destroy, and the
        // field is nulled so later code can check for it.
        if (webView != null) {
            webView.removeJavascriptInterface("soldemex");
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back goes through the same history-first rule as the close icon and is always consumed,
        // so the dialog never closes before its history is used up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                getDialog().dismiss();
                dismissCallback.onDismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * 通知视频暂停播放
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void pauseVideo() {
        // Calls a function that the loaded page must define; if it is missing, nothing happens on
        // the native side.
        webView.loadUrl("javascript:pauseVideoOnly()");
    }

    /**
     * 通知网页分享开始了
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifyShareStart() {
        webView.loadUrl("javascript:shareStart()");
    }

    /**
     * 通知网页分享成功了
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifySharSuccess() {
        webView.loadUrl("javascript:shareSuccess()");
    }

    /**
     * 通过微信分享内容
     */
    private void shareToWeChat(String title, String shareUrl, String description, String iconUrl) {
        // Tells the page a share has begun and pauses its video before showing the share board,
        // which lists only WeChat chat and WeChat moments.
        notifyShareStart();
        pauseVideo();
        UMImage thumb = new UMImage(getActivity(), iconUrl);
        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(thumb);
        web.setDescription(description);
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The board click starts a second ShareAction for the chosen platform,
                        // using the same UMWeb and shareListener, so success calls back into the
                        // page.
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                    .setCallback(shareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                    }
                }).open();
    }


    /**
     * Implemented by the host to hear about every dismissal the dialog makes itself.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    public class JsBridge {
        /**
         * 网页读取数据，始终返回空串
         */
        @JavascriptInterface
        public String get(String key) {
            return "";
        }

        /**
         * 记录网页传来的键值
         *
         * @param key
         * @param value
         */
        @JavascriptInterface
        public void set(final String key, final String value) {
            // Only logs the pair on the UI thread; nothing is stored.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("key", key + "--" + value);
                }
            });

        }

        /**
         * 得到用户信息
         */
        @JavascriptInterface
        public String getUserInfo(String key) {
            // Returns an empty string when the current page is on another host, when the key is
            // empty or when the key is not one of the five cases below; for example, key "phone"
            // on an own page returns the logged-in user's phone.
            String userInfo = "";
            if (!isOwnPage()) {
                return userInfo;
            }
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "userid": //登录用户id
                        userInfo = SleafApplication.getInstance().getUserResponse().dt.id;
                        break;
                    case "phone": //登录用户手机号码
                        userInfo = SleafApplication.getInstance().getUserResponse().dt.phone;
                        break;
                    case "roleid": //当前角色
                        // Numeric role and mode values are converted to text by appending an empty
                        // string.
                        userInfo = SleafApplication.getInstance().getExitRole() + "";
                        break;
                    case "rolemode": //当前角色模式
                        userInfo = SleafApplication.getInstance().getExitMode() + "";
                        break;
                    case "rolename": //当前角色名称
                        userInfo = SleafApplication.getInstance().getRoleName();
                        break;
                    default:
                        break;
                }
            }
            return userInfo;
        }

        @JavascriptInterface
        public String getUserInfoJson() {
            if (!isOwnPage()) {
                return "";
            }
            // Serialises the whole user record with Gson, but only for pages on the dialog's own
            // host.
            String userInfo = GsonUtils.toJson(SleafApplication.getInstance().getUserResponse().dt);
            return userInfo;
        }

        /**
         * 调用APP登出
         */
        @JavascriptInterface
        public void tokeninvalid() {
            // Clears five stored user and session keys, stops exposure reporting, closes every
            // activity and opens the login screen; this AppConfig is the imported app.util class,
            // not the constant holder in this package.
            AppConfig.preferences.remove("user_info");
            AppConfig.preferences.remove("user_login");
            AppConfig.preferences.remove("exit_mode");
            AppConfig.preferences.remove("exit_role");
            AppConfig.preferences.remove("kid_guide");
            ExposureReporter.onStop(context);
            ActivityUtils.finishAllActivities();
            ActivityUtils.startActivity(EduLoginActivity.class);

        }

        /**
         * 调用APP方法
         */
        @JavascriptInterface
        public void jumpToPageWithType(final String json) {
            if (!isOwnPage()) {
                return;
            }
            // Parses the JSON on the UI thread and opens a screen chosen by jumpType: "1" or "4"
            // opens the full-screen player unless AppConfig.isTypeFour(), "2" fills CastManager
            // fields and opens video details, "3" opens the shop, and "5", "6" and "13" open web
            // pages with fixed or supplied titles. Any other type does nothing.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("data", json);
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        EduWebJumpBean eduWebJumpBean = gson.fromJson(json, EduWebJumpBean.class);
                        if (eduWebJumpBean != null) {
                            if (eduWebJumpBean.getJumpType().equals("1") || eduWebJumpBean.getJumpType().equals("4")) {
                                // 视频
                                if (!AppConfig.isTypeFour()) {
                                    TestFullScreenActivity.launchProjectPage(context, "", eduWebJumpBean.getJumpId() + "", eduWebJumpBean.getJumpType() + "", eduWebJumpBean.getCode() + "");

                                }
                            } else if (eduWebJumpBean.getJumpType().equals("2")) {
                                // 视频详情页
                                Log.e("event_name", eduWebJumpBean.getRefer_event_name() +"--");
                                CastManager.getInstance().setUserToken(eduWebJumpBean.getRefer_event_name());
                                CastManager.getInstance().setDeviceName(eduWebJumpBean.getCelebrity_id());
                                CastManager.getInstance().setUserId(eduWebJumpBean.getCelebrity_name());
                                CastManager.getInstance().setPlaySource(eduWebJumpBean.getRefer_module());
                                EduVideoDetailsActivity.start(context, eduWebJumpBean.getJumpId() + "");
                            } else if (eduWebJumpBean.getJumpType().equals("3")) {
                                // 商品页面
                                BpShopActivity.start(context, eduWebJumpBean.getUrlAddress());
                            } else if (eduWebJumpBean.getJumpType().equals("5")) {
                                // 会员中心页面
                                WebWActivity.launchWebChasing(context, eduWebJumpBean.getUrlAddress(), "会员中心", 1, false, false);
                            } else if (eduWebJumpBean.getJumpType().equals("6")) {
                                // 我的权益页面
                                WebWActivity.launchWebChasing(context, eduWebJumpBean.getUrlAddress(), "我的权益", 1, false, true);
                            } else if (eduWebJumpBean.getJumpType().equals("13")) {
                                // 通用页面
                                WebWActivity.launchWebChasing(context, eduWebJumpBean.getUrlAddress(), eduWebJumpBean.getTitle(), 1, false, true);
                            }
                        }

                    } catch (com.google.gson.JsonSyntaxException e) {
                        // Only malformed JSON is caught here; other exceptions propagate.
                        e.printStackTrace();
                    }

                }
            });
        }

        /**
         * 调用APP方法实现分享功能
         */
        @JavascriptInterface
        public void sharePage(final String json) {
            // An empty payload is ignored, and unparsable JSON is logged and dropped.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("data", json);
                    if (!TextUtils.isEmpty(json)) {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        ShareBean shareBean;
                        try {
                            shareBean = gson.fromJson(json, ShareBean.class);
                        } catch (com.google.gson.JsonParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (shareBean != null) {
                            if (!TextUtils.isEmpty(shareBean.getShareUrl())) {
                                // Uses the share url from the payload, falling back to the
                                // dialog's own url; for example, a payload with an empty shareUrl
                                // shares the page the dialog was opened with.
                                shareToWeChat(shareBean.getTitle(), shareBean.getShareUrl(), shareBean.getDes(), shareBean.getLog());
                            } else {
                                shareToWeChat(shareBean.getTitle(), url, shareBean.getDes(), shareBean.getLog());
                            }
                        }
                    }

                }
            });
        }

        /**
         * 通知Android端初始化分享数据
         */
        @JavascriptInterface
        public void initShareData(final String data) {
            // The assignment is posted to the UI thread, so shareData changes only there.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("data", data);
                    shareData = data;
                }
            });
        }
    }
}
