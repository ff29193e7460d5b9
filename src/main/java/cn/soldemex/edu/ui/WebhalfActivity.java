/*
 * Hosts a web page in a WebView under a tappable top strip, and bridges the page to the app. The
 * page comes from the "url" intent extra. initWebView keeps same-host http(s) links inside the
 * WebView and hands other schemes to the system. JsBridge lets page script read user data, open
 * app screens, share through a two-platform share board, and force a logout; its calls are posted
 * back to the view's thread. Native code calls page functions through javascript: URLs
 * (shareStart, shareSuccess, pauseVideoOnly, webViewDidAppear). Lifecycle and back events are
 * posted on EventBus as WebdialogBean, tagged with classname.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.eduBean.EduWebJumpBean;
import cn.soldemex.edu.model.eduBean.ShareBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.edu.ui.eduactivity.EduVideoDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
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
import app.util.EventBus;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.BarUtils;

/**
 * 内嵌web展示webhalfActivity
 */

public class WebhalfActivity extends BaseActivity {
    /**
     * url is read from the intent in onCreate and has three uses: it is the first page loaded, the
     * reference host for sameHost, and the fallback share link returned by getUrl. classname is
     * copied into every WebdialogBean this activity posts.
     */
    public String url, modelType, contentTitle, classname;

    @BindView(R.id.tw_web_view)
    public WebView tw_web_view;

    @BindView(R.id.lin_top)
    public LinearLayout lin_top;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Kept in a field because onShowFileChooser stores the page's callback on the activity, and
     * onActivityResult later completes it.
     */
    public ChromeClient chromeClient;

    /**
     * Only starts when JumpUtils.canJump() allows it. context is cast to Activity for the opening
     * animation, so callers must pass an Activity; the matching closing pair is applied in
     * finish().
     */
    public static void start(Context context, String url, String modelType, String contentTitle, String classname) {
        if (JumpUtils.canJump()) {
            Intent intent = new Intent(context, WebhalfActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("modelType", modelType);
            intent.putExtra("contentTitle", contentTitle);
            intent.putExtra("classname", classname);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_open, R.anim.activity_openexit);
        }

    }

    /**
     * Same as start but without modelType, so onCreate reads modelType as null for launches made
     * this way.
     */
    public static void startWithTitle(Context context, String url, String contentTitle, String classname) {
        if (JumpUtils.canJump()) {
            Intent intent = new Intent(context, WebhalfActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("contentTitle", contentTitle);
            intent.putExtra("classname", classname);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_open, R.anim.activity_openexit);
        }

    }

    private void enableHardwareAccelerated() {
        try {
            // Any parse failure is swallowed, which leaves the window flags unchanged.
            int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
            if (currentapiVersion >= 11) {
                getWindow().setFlags(0x1000000, 0x1000000);
            }
        } catch (Exception e) {
        }
    }

    private void initWebView() {
        WebSettings settings = tw_web_view.getSettings();
        // JavaScript is required both for JsBridge and for the javascript: calls this activity
        // loads into the page.
        settings.setJavaScriptEnabled(true);
        String ua = tw_web_view.getSettings().getUserAgentString();
        // The marker is appended with no separating space, so the agent string ends in the
        // original text immediately followed by "sampleedu android".
        tw_web_view.getSettings().setUserAgentString(ua + "sampleedu android");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 19) {
            // With MIXED_CONTENT_NEVER_ALLOW, an https page cannot load http subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            // Turning off the gesture requirement lets page media start without a user tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        chromeClient = new ChromeClient();
        tw_web_view.setWebChromeClient(chromeClient);
        tw_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling aborts the load on any certificate error; no page is shown for that
                // request.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                // Returning true at the end means the WebView never loads these URLs itself. Links
                // containing platformapi/startApp go to openExternalUrl.
                if (url.contains("platformapi/startApp")) {
                    launchAppUrl(WebhalfActivity.this, url);
                } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi")
                        && url.contains("startApp")) {
                    // On API 24 and above, a looser match also applies: both substrings may appear
                    // anywhere in the URL.
                    launchAppUrl(WebhalfActivity.this, url);

                } else if (url.startsWith("weixin://") || url.startsWith
                        ("alipays://")) {
                    // An ActivityNotFoundException, for example when no app handles the scheme, is
                    // only printed; the link is still swallowed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // startsWith("http") already covers https. Only links on the same host as the
                    // first page return false, which lets the WebView navigate in place.
                    if ((url.startsWith("http") || url.startsWith("https")) && sameHost(url)) {
                        return false;
                    }
                    // 处理自定义scheme及其他站点的链接
                    try {
                        // Other-host web links and custom schemes leave the app as a VIEW intent;
                        // FLAG_ACTIVITY_NEW_TASK opens them in their own task.
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                        // 会导致crash)
                        e.printStackTrace();
                        return true;// 没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                    }
                }
                return true;
            }
        });
        // The bridge is exposed to page script as window.soldemex. It is added before loadUrl so
        // the first page can already call it.
        tw_web_view.addJavascriptInterface(new JsBridge(), "soldemex");
        tw_web_view.loadUrl(url);
    }

    /**
     * Holds the last raw string the page passed to initShareData, stored without parsing.
     */
    public String shareData;


    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            // The callback is parked on the activity. onActivityResult must hand it a value, even
            // null, because returning true tells the WebView the app owns the chooser.
            uploadMessageArray = filePathCallback;
            WebhalfActivity.this.openFileChooser();
            return true;
        }
    }


    /**
     * 供Javascript调用的对象
     */
    public class JsBridge {
        @JavascriptInterface
        public void set(final String key, final String arg) {
            // JavascriptInterface methods run on a WebView background thread; posting to
            // tw_web_view moves the work onto the view's thread. Here the work only logs the pair.
            tw_web_view.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("key", key + "--" + arg);
                }
            });

        }

        @JavascriptInterface
        public String get(final String key) {


            // Returns an empty string for every key.
            return "";
        }

        // 按key返回当前用户的信息，未知的key返回空串
        @JavascriptInterface
        public String getUserInfo(String key) {
            // A null or empty key, or an unknown key, yields "". Numeric role values are turned
            // into text by concatenation, so "roleid" gives, for example, "3" rather than a
            // number.
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "userid":
                        return SleafApplication.getInstance().getUserData().dt.id;
                    case "roleid":
                        return "" + SleafApplication.getInstance().getRoleId();
                    case "phone":
                        return SleafApplication.getInstance().getUserData().dt.phone;
                    case "rolemode":
                        return "" + SleafApplication.getInstance().getRoleMode();
                    case "rolename":
                        return SleafApplication.getInstance().getRoleName();
                    default:
                        break;
                }
            }
            return "";
        }

        @JavascriptInterface
        public String getUserInfoJson() {
            Log.e("web", "进入");
            // Serializes the whole current user dt object to JSON with GsonUtils, so the page
            // receives every field Gson includes.
            return GsonUtils.toJson(SleafApplication.getInstance().getUserData().dt);
        }

        @JavascriptInterface
        public void sharePage(final String arg) {
            tw_web_view.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("data", arg);
                    if (!TextUtils.isEmpty(arg)) {
                        // The argument is JSON for ShareBean. An empty string is ignored.
                        ShareBean shareBean = new com.google.gson.Gson().fromJson(arg, ShareBean.class);
                        if (shareBean != null) {
                            if (!TextUtils.isEmpty(shareBean.getShareUrl())) {
                                shareContent(WebhalfActivity.this, shareBean.getTitle(), shareBean.getShareUrl(),
                                        shareBean.getDes(), shareBean.getLog(), shareBean.getEvent_id(), shareBean
                                                .getEvent_name());
                            } else {
                                shareContent(WebhalfActivity.this, shareBean.getTitle(), getUrl(WebhalfActivity.this),
                                        shareBean.getDes(), shareBean.getLog(), shareBean.getEvent_id(), shareBean
                                                .getEvent_name());
                            }

                        }
                    }
                }
            });

        }

        @JavascriptInterface
        public void jumpToPageWithType(final String arg) {
            tw_web_view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("data", arg);
                        // Dispatch by jumpType string. "1" and "4" open TestFullScreenActivity
                        // unless AppConfig.isTypeFour(). "2" stores cast fields and opens video
                        // details only under isTypeThree. "3" opens BpShopActivity with
                        // urlAddress. "5", "6" and "13" open WebWActivity. Any other value does
                        // nothing. Malformed JSON is caught below.
                        EduWebJumpBean eduWebJumpBean = new com.google.gson.Gson().fromJson(arg,
                                EduWebJumpBean.class);
                        if (eduWebJumpBean != null) {
                            if (eduWebJumpBean.getJumpType().equals("1")) {
                                if (AppConfig.isTypeFour()) {

                                    if (eduWebJumpBean.getJumpType().equals("1")) {
                                    } else if (eduWebJumpBean.getJumpType().equals("4")) {
                                    }

                                } else {
                                    TestFullScreenActivity.launchProjectPage(WebhalfActivity.this, "",
                                            "" + eduWebJumpBean.getJumpId(), "" + eduWebJumpBean
                                                    .getJumpType(), "" + eduWebJumpBean.getCode());
                                }


                            } else if (eduWebJumpBean.getJumpType().equals("2")) {
                                Log.e("event_name", eduWebJumpBean.getRefer_event_name() + "--");
                                // The CastManager slots are filled from the bean as written:
                                // refer_event_name goes to the user token, celebrity_id to the
                                // device name, celebrity_name to the user id, and refer_module to
                                // the play source. sendBackStatus resets all four to "".
                                CastManager.getInstance().setUserToken(eduWebJumpBean.getRefer_event_name());
                                CastManager.getInstance().setDeviceName(eduWebJumpBean.getCelebrity_id());
                                CastManager.getInstance().setUserId(eduWebJumpBean.getCelebrity_name());
                                CastManager.getInstance().setPlaySource(eduWebJumpBean.getRefer_module());
                                if (AppConfig.isTypeThree()) {
                                    EduVideoDetailsActivity.start(WebhalfActivity.this, "" + eduWebJumpBean
                                            .getJumpId());
                                }
                            } else if (eduWebJumpBean.getJumpType().equals("3")) {
                                BpShopActivity.start(WebhalfActivity.this, eduWebJumpBean.getUrlAddress());
                            } else if (eduWebJumpBean.getJumpType().equals("4")) {
                                if (AppConfig.isTypeFour()) {

                                    if (eduWebJumpBean.getJumpType().equals("1")) {
                                    } else if (eduWebJumpBean.getJumpType().equals("4")) {
                                    }

                                } else {
                                    TestFullScreenActivity.launchProjectPage(WebhalfActivity.this, "",
                                            "" + eduWebJumpBean.getJumpId(), "" + eduWebJumpBean
                                                    .getJumpType(), "" + eduWebJumpBean.getCode());
                                }
                            } else if (eduWebJumpBean.getJumpType().equals("5")) {
                                // Types 5 and 6 use fixed titles; type 13 takes the title from the
                                // bean. The final boolean is false only for type 5.
                                WebWActivity.launchWebChasing(WebhalfActivity.this,
                                        eduWebJumpBean.getUrlAddress(), "会员中心", 1, false, false);
                            } else if (eduWebJumpBean.getJumpType().equals("6")) {
                                WebWActivity.launchWebChasing(WebhalfActivity.this,
                                        eduWebJumpBean.getUrlAddress(), "我的权益", 1, false, true);
                            } else if (eduWebJumpBean.getJumpType().equals("13")) {
                                WebWActivity.launchWebChasing(WebhalfActivity.this,
                                        eduWebJumpBean.getUrlAddress(), eduWebJumpBean.getTitle(), 1, false, true);
                            }

                        }

                    } catch (com.google.gson.JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        @JavascriptInterface
        public void addPlayer(final String data) {
            tw_web_view.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("data", data);
                }
            });
        }

        @JavascriptInterface
        public void initShareData(final String data) {
            tw_web_view.post(new Runnable() {
                @Override
                public void run() {
                    // Stored through the static setShareData helper on the view's thread.
                    Log.e("data", data);
                    setShareData(WebhalfActivity.this, data);

                }
            });
        }

        @JavascriptInterface
        public void tokeninvalid() {
            // Unlike the other bridge methods, this runs directly on the bridge thread. It removes
            // five preference keys, reports logout to ExposureReporter, closes every activity, and
            // opens EduLoginActivity.
            AppConfig.preferences.remove("user_info");
            AppConfig.preferences.remove("user_login");
            AppConfig.preferences.remove("exit_mode");
            AppConfig.preferences.remove("exit_role");
            AppConfig.preferences.remove("kid_guide");
            ExposureReporter.onLogout(WebhalfActivity.this);
            ActivityUtils.finishAllActivities();
            ActivityUtils.startActivity(EduLoginActivity.class);
        }


    }


    /**
     * The static helpers below take the activity explicitly and delegate to its instance members.
     * They are used from JsBridge and the share board callback.
     */
    public static void launchAppUrl(WebhalfActivity context, String url) {
        context.openExternalUrl(url);
    }

    public static void shareContent(WebhalfActivity context, String title, String url, String description, String
            iconUrl, String event_id, String event_name) {
        context.showShareBoard(title, url, description, iconUrl, event_id, event_name);
    }

    public static String getUrl(WebhalfActivity context) {
        return context.url;
    }

    public static String setShareData(WebhalfActivity context, String data) {
        context.shareData = data;
        return context.shareData;
    }


    public static void recordShareEvent(WebhalfActivity context, String eventId, String eventName, String method) {
        context.recordShare(eventId, eventName, method);
    }


    public static UMShareListener getShareListener(WebhalfActivity context) {
        return context.shareListener;
    }

    /**
     * The same code is used when starting the chooser in openFileChooser and when matching its
     * result in onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;// 文件选择回调
    /**
     * Single-Uri form of the file callback. onActivityResult uses it only when uploadMessageArray
     * is null.
     */
    public ValueCallback<Uri> uploadMessage;// 表单的数据信息  5.0以下
    public ValueCallback<Uri[]> uploadMessageArray; // 表单的数据信息 5.0以上


    @Override
    public void finish() {
        super.finish();
        // Every close path goes through this override, so each exit plays the closing animation
        // pair that mirrors the opening pair used by start.
        overridePendingTransition(R.anim.activity_closeexit, R.anim.activity_close);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void pauseVideo() {
        // Asks the page to run its pauseVideoOnly() function. showShareBoard calls this before the
        // share board opens.
        tw_web_view.loadUrl("javascript:pauseVideoOnly()");
    }

    /**
     * 是否填充整个屏幕
     *
     * @param fulls
     */
    @SuppressLint("InlinedApi")
    public void setFullScreen(boolean fulls) {
        View decorView = getWindow().getDecorView();
        if (fulls) {
            // true gives a light status bar with content laid out under it; false gives a stable
            // layout that is still laid out full screen.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |

                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK result is forwarded before the request-code filter, so share callbacks
        // still fire for non-file-chooser results.
        UMShareAPI.get(WebhalfActivity.this).onActivityResult(requestCode, resultCode, data);
        if (!(requestCode == FILE_CHOOSER_REQUEST_CODE)) {
            return;
        }
        // Nothing to complete if neither callback is pending.
        if (null == uploadMessage && null == uploadMessageArray)
            return;
        // A cancelled pick or a missing Intent becomes null. This null is what the single-Uri
        // callback receives.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        // The array callback takes priority and gets its own multi-item parsing.
        if (uploadMessageArray != null) {
            // 5.0以上的处理
            handleFileChooserResult(requestCode, resultCode, data);
        } else if (uploadMessage != null) {
            // 5.0以下的处理
            uploadMessage.onReceiveValue(result);
            // Cleared after use so a later chooser result cannot reach a stale callback.
            uploadMessage = null;
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Repeats the caller's checks, so a direct call with another code or with no pending
        // callback does nothing.
        if (!(requestCode == FILE_CHOOSER_REQUEST_CODE && uploadMessageArray != null))
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // results stays null on cancel or when no Intent arrives. Passing it still ends the
        // WebView's pending chooser.
        uploadMessageArray.onReceiveValue(results);
        uploadMessageArray = null;
    }

    private void openFileChooser() {
        // Only image content from external MediaStore can be picked, one item per pick, wrapped in
        // a system chooser.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    private void showShareBoard(String title, String url, String description, String iconUrl, final String event_id,
                                final String event_name) {
        // The page is told sharing started, and its video is paused, before the board opens.
        notifyShareStart();
        pauseVideo();

        UMImage image = new UMImage(this, iconUrl);
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        // The board offers exactly two platforms. A tap first records an analytics event with a
        // Chinese method label, then shares the same UMWeb through shareListener.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            recordShareEvent(WebhalfActivity.this, event_id, event_name, "微信聊天");
                            new ShareAction(WebhalfActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(getShareListener(WebhalfActivity.this))
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            recordShareEvent(WebhalfActivity.this, event_id, event_name, "微信朋友圈");
                            new ShareAction(WebhalfActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .setCallback(getShareListener(WebhalfActivity.this))
                                    .share();
                        }
                    }

                }).open();
    }

    /**
     * Result listener for both share platforms. Success also notifies the page; failure and cancel
     * only show a toast.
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
            // Calls the page's shareSuccess() before the toast.
            notifyShareSuccess();
            Toast.makeText(WebhalfActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebhalfActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebhalfActivity.this, "分享取消", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Errors from parsing or starting the intent, such as no app handling the URL, are only
     * printed.
     */
    private void openExternalUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean sameHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && !TextUtils.isEmpty(url) && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void notifyWebViewAppeared() {
        // Called from onResume, so the page's webViewDidAppear() runs on every return to the
        // foreground.
        tw_web_view.loadUrl("javascript:webViewDidAppear()");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void notifyShareStart() {
        tw_web_view.loadUrl("javascript:shareStart()");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void notifyShareSuccess() {
        tw_web_view.loadUrl("javascript:shareSuccess()");
    }


    /**
     * Builds one share analytics record with fixed Chinese type and source labels and this class's
     * name as the url, then sends it to ExposureReporter.
     */
    private void recordShare(String eventId, String eventName, String method) {
        YgshareBean ygshareBean = new YgshareBean();
        ygshareBean.setType("活动");
        ygshareBean.setSource("活动页面");
        ygshareBean.setEvent_id(eventId);
        ygshareBean.setEvent_name(eventName);
        ygshareBean.setUrl("cn.soldemex.edu.ui.WebhalfActivity");
        ygshareBean.setMethod(method);
        ExposureReporter.trackShare(this, ygshareBean);
    }

    /**
     * The top strip always closes the activity, whatever the web history holds. The close icon
     * goes through onBackPressed, which steps back in web history first.
     */
    @OnClick({R.id.lin_top, R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lin_top:
                sendBackStatus();
                finish();
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through web history while there is history. Only at the first page does it
        // post the "back" status and close.
        if (tw_web_view.canGoBack()) {
            tw_web_view.goBack();
        } else {
            sendBackStatus();
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webhalf);
        KeyboardUtils.fixAndroidBug5497(this);
        ViewGroup.LayoutParams linlayoutParams = lin_top.getLayoutParams();
        // The strip height is 0.56 of the screen width; for a width of 1080 that gives 604 after
        // truncation. Under isTypeThree the strip adds dp_90 and subtracts the status bar height.
        // lin_top must be bound by the time setContentView returns.
        int height = (int) (AppConfig.screenWidth * .56f);
        if (AppConfig.isTypeThree()) {
            Log.e("ddsdsdsd", "111" );
            linlayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_90) + height - BarUtils.getStatusBarHeight();
            lin_top.setLayoutParams(linlayoutParams);
        } else {
            Log.e("ddsdsdsd", "2222" );
            linlayoutParams.height = height;
            lin_top.setLayoutParams(linlayoutParams);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is forced to fill both dimensions.
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        // Enabled here and disabled in sendBackStatus, so auto-reconnect spans this screen's
        // lifetime until a back or top-strip exit.
        CastManager.getInstance().setAutoReconnect(true);
        modelType = getIntent().getStringExtra("modelType");
        url = getIntent().getStringExtra("url");
        contentTitle = getIntent().getStringExtra("contentTitle");
        classname = getIntent().getStringExtra("classname");
        if (!TextUtils.isEmpty(contentTitle)) {
            tv_title.setText(!TextUtils.isEmpty(contentTitle) ? contentTitle : "示例学堂");
        }
        // Must run after url is read from the intent, since initWebView ends by loading it.
        initWebView();
        // On API 21 and above, content is drawn under transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy() and is not used afterwards.
        tw_web_view.destroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        tw_web_view.onPause();
        // Each lifecycle post carries a status string ("pause", "resume" or "back") plus
        // classname, so EventBus listeners can tell which opener the event belongs to.
        WebdialogBean webdialogBean = new WebdialogBean();
        webdialogBean.setStatus("pause");
        webdialogBean.setClassname(classname);
        EventBus.getInstance().post(webdialogBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        tw_web_view.onResume();
        notifyWebViewAppeared();
        WebdialogBean webdialogBean = new WebdialogBean();
        webdialogBean.setStatus("resume");
        webdialogBean.setClassname(classname);
        EventBus.getInstance().post(webdialogBean);
    }

    private void sendBackStatus() {
        Log.e("puad", "233");
        // Reverses the CastManager state set in onCreate and by jumpType "2", then posts the
        // "back" status.
        CastManager.getInstance().setAutoReconnect(false);
        CastManager.getInstance().setPlaySource("");
        CastManager.getInstance().setUserToken("");
        CastManager.getInstance().setUserId("");
        CastManager.getInstance().setDeviceName("");
        WebdialogBean webdialogBean = new WebdialogBean();
        webdialogBean.setStatus("back");
        webdialogBean.setClassname(classname);
        EventBus.getInstance().post(webdialogBean);
    }

}
