/*
 * Hosts an H5 page in a WebView inside a fragment and lets the page and the app call each other.
 * initView reads the url and home flag from the arguments, lays out the title bar for the current
 * mode and then calls setupWebView. setupWebView installs the settings, a WebViewClient that sends
 * app-scheme and off-host links to external intents, FullscreenChromeClient for video fullscreen,
 * permissions and file choosing, and a JsBridge registered as "soldemex" whose listener opens
 * native screens. The page is loaded only later, when onFragmentShow or onFragmentHide calls
 * loadPageIfNeeded. Native code calls into the page by loading javascript: URLs that name page
 * functions. File-chooser results come back through onActivityResult, which answers the stored
 * WebView callback and clears it.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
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
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.LiveRoomWebBean;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.eduBean.EduWebJumpBean;
import cn.soldemex.edu.model.eduBean.ShareBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.edu.ui.BpShopActivity;
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.ui.myfollow.IPDetailsActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.util.AppConfig;
import app.util.BitmapHelper;
import app.util.CastManager;
import app.util.DialogManager;
import app.common.module.util.ExposureReporter;
import app.core.base.util.ImagePicker;
import app.util.JsBridge;
import app.util.JumpUtils;
import app.util.EventBus;
import app.util.PlaceholderHelper;
import app.util.SettingsDialog;
import app.util.ToastUtils2;

import g.c0.a.Subscribe;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 承载H5页面的WebView Fragment，通过JS桥与原生交互
 */
public class WebFragment extends BaseFragment implements View.OnLongClickListener {

    /**
     * Container that FullscreenChromeClient adds the page's fullscreen video view to while the
     * WebView is hidden; initView also makes it match its parent and sets a white background.
     */
    @BindView(R.id.mFrameLayout)
    public FrameLayout mFrameLayout;

    @BindView(R.id.image_back)
    public ImageView image_back;

    /**
     * Back button that updateLayoutForMode shows instead of image_back in the layoutMode 0 layout;
     * the page can also toggle it through the bridge's setBackVisibility and hide it with
     * hideBack2.
     */
    @BindView(R.id.image_backtwo)
    public ImageView image_backtwo;

    @BindView(R.id.image_close)
    public ImageView image_close;

    @BindView(R.id.title_text)
    public TextView title_text;

    @BindView(R.id.tw_web_view)
    public WebView tw_web_view;

    /**
     * Hidden by updateLayoutForMode when isChasingMode is set, which also leaves the WebView with
     * no top margin.
     */
    @BindView(R.id.rl)
    public RelativeLayout rl;

    @BindView(R.id.lin)
    public LinearLayout lin;

    /**
     * Made visible in initView only when the isHome argument is true, and gone otherwise.
     */
    @BindView(R.id.v_bottom)
    public View v_bottom;

    /**
     * No-network placeholder sized to fill the frame. showNetworkError shows it, and tapping it
     * reloads the page, but only when a connection exists.
     */
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;

    @BindView(R.id.tv_no)
    public TextView tv_no;

    @BindView(R.id.iv_no)
    public ImageView iv_no;

    /**
     * Overlay title bar used in chasing mode. scrollNum2 fades its black background in over the
     * first dp_100 of page scroll, and a rotation to landscape hides it.
     */
    @BindView(R.id.lin_chasing)
    public LinearLayout lin_chasing;

    @BindView(R.id.title__chasing_text)
    public TextView title__chasing_text;

    /**
     * Single-Uri file callback. onActivityResult answers it only when filePathCallback is null,
     * and then clears it.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Pending answer to the page's file input, stored by onShowFileChooser for video and generic
     * accept types. handleFileChooserResult or cancelFileChooser answers it, with results or with
     * null, and then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * One request code is shared by the document chooser, video capture and openImageChooser, so
     * onActivityResult treats every result under this code as an answer to the pending file
     * callback.
     */
    public static final int FILE_CHOOSER_REQUEST = 10000;

    /**
     * Page address taken from the url argument, or an empty string when it is absent. It is the
     * url loadPageIfNeeded loads, the fallback share link, and the reference that sameHost and
     * isPageOrigin compare against.
     */
    public String webUrl = "";
    /**
     * Fallback title used by onPageFinished. initView assigns it before setupWebView runs, so the
     * contains check there never sees null.
     */
    public String pageTitle;

    /**
     * updateLayoutForMode treats 0 as the bare layout with only image_backtwo visible. Any other
     * value gets the titled layout, with title, close and back views and a dp_68 top margin on the
     * WebView.
     */
    public int layoutMode; // 0=竖屏, 1=横屏
    /**
     * WebView scroll offset captured when a video enters fullscreen; onHideCustomView scrolls back
     * to it 500 ms after fullscreen ends.
     */
    public int savedScrollY = 0;

    /**
     * Chooses the overlay title lin_chasing over the regular title bar. It decides which TextView
     * setTitleText writes, whether scrollNum2 fades the overlay, and which branch
     * updateLayoutForMode takes.
     */
    public boolean isChasingMode = false;
    /**
     * Last share payload the page sent through initShareData2. The share click parses it as a
     * ShareBean and does nothing while it is empty.
     */
    public String shareJson;
    public String extraText;
    public String extraName;
    public String extraUrl;
    public String extraLabel;
    public FullscreenChromeClient chromeClient;
    public boolean isRightsPage = false;
    public boolean keepFlag = false;

    /**
     * Copied into the back event that sendBackEvent posts, so receivers can tell which screen the
     * event came from.
     */
    public String className;
    public boolean hideFlag = false;

    /**
     * Set by the bridge's setBack: true only for code 1, false for any other code.
     */
    public boolean paySuccessFlag = false;

    public int tabIndex = -1;

    public boolean isHomePage = false;

    public boolean loadedFlag = false;
    public boolean reloadFlag = true;

    /**
     * True until loadPageIfNeeded first loads webUrl; after that only the login rule for non-home
     * pages can trigger another load.
     */
    public boolean needsInitialLoad = true;

    /**
     * For non-home pages, the login state at the first load. If it was false and the user is
     * logged in at a later show or hide, loadPageIfNeeded reloads once and sets it to true.
     */
    public boolean loginStateLoaded;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    public boolean userVisible = false;

    /**
     * Created in initView. It must exist before the page opens a video chooser or the user
     * long-presses, because both flows show its dialogs first.
     */
    public DialogManager permissionHelper;

    /**
     * Share results from the Umeng share action. A completed share first tells the page through
     * shareSuccess2 and then shows a toast; cancel and error only show toasts.
     */
    public UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareSuccess2();
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Camera plus storage permissions; both video capture and the image picker require all of them
     * before opening.
     */
    public final String[] cameraStoragePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Storage permissions needed before a long-pressed image is saved.
     */
    public final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public final int storageRequestCode = 0x01;
    public final int cameraRequestCode = 0x02;
    public final int videoRequestCode = 0x03;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    public void onReady() {
    }

    /**
     * Called once from initView, after updateLayoutForMode and with the views already bound. It
     * wires the settings, both clients, the JS bridge and the download listener before
     * loadPageIfNeeded loads any url.
     */
    private void setupWebView() {
        WebSettings settings = tw_web_view.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        String ua = tw_web_view.getSettings().getUserAgentString();
        // Appends a marker to the default user agent so page scripts can detect the app. No
        // separator is added, so the marker is joined directly to the end of the default string.
        tw_web_view.getSettings().setUserAgentString(ua + "soldemex android");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Every long press on the WebView goes to onLongClick, which starts the save-image flow.
        tw_web_view.setOnLongClickListener(this);

        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        if (Build.VERSION.SDK_INT >= 19) {
            // Blocks insecure http resources on pages loaded over https, on devices that pass the
            // version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            //允许媒体无需用户手势自动播放
            tw_web_view.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        //设置Chrome客户
        chromeClient = new FullscreenChromeClient();
        // Kept in a field so the same instance also handles fullscreen, permission and
        // file-chooser callbacks.
        tw_web_view.setWebChromeClient(chromeClient);

        tw_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Title rule: a pageTitle containing B+ always wins. Otherwise the document title
                // is used, unless it is empty or contains "html"; for example, a title reported as
                // index.html falls back to pageTitle.
                if (pageTitle.contains("B+")) {
                    setTitleText(pageTitle);
                } else {
                    if (!TextUtils.isEmpty(view.getTitle())) {
                        if (view.getTitle().indexOf("html") == -1) {
                            setTitleText(view.getTitle());
                        } else {
                            setTitleText(pageTitle);
                        }
                    } else {
                        setTitleText(pageTitle);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("tw_web_view", url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load of any resource whose certificate fails validation,
                // so such pages stay blank.
                handler.cancel();
            }

            //tw_web_view跳转支付宝和微信
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older-API overload with the same routing as the WebResourceRequest version.
                // Returning true keeps the WebView from loading the url itself; returning false
                // lets it navigate normally.
                Log.e("tw_web_view", "" + url);
                // Checks run in order. A platformapi/startApp link goes to the system through
                // launchIntentUrl; above SDK 23 the two substrings also match when they appear
                // apart.
                if (url.contains("platformapi/startApp")) {
                    launchIntentUrl(url);
                } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp")) {
                    launchIntentUrl(url);
                } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("tbopen://")) {
                    if (isHomePage) {
                        CastManager.getInstance().getUrlMap().put(tabIndex, url);
                    }
                } else if (url.startsWith("http") && !sameHost(url)) {
                    // An http or https url whose host differs from webUrl's host leaves the
                    // WebView. For example, with webUrl on host A, a link to host B opens
                    // externally, while a link to another path on A stays in place.
                    launchIntentUrl(url);
                } else {
                    // Same-host web links and any scheme not matched above load inside the
                    // WebView.
                    return false;
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // API 24+ overload: it takes the url from the request and applies exactly the same
                // ordered rules as the String overload.
                String url = request.getUrl().toString();
                Log.e("tw_web_view", "" + url);
                if (url.contains("platformapi/startApp")) {
                    launchIntentUrl(url);
                } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp")) {
                    launchIntentUrl(url);
                } else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("tbopen://")) {
                    if (isHomePage) {
                        CastManager.getInstance().getUrlMap().put(tabIndex, url);
                    }
                } else if (url.startsWith("http") && !sameHost(url)) {
                    launchIntentUrl(url);
                } else {
                    return false;
                }
                return true;
            }
        });
        // The page calls these listener methods from JavaScript on a thread other than the UI
        // thread, so most of them post to tw_web_view before touching views or starting
        // activities. The bridge is exposed to page scripts under the name soldemex.
        tw_web_view.addJavascriptInterface(new JsBridge(getContext(), tw_web_view, new JsBridge.JsListener() {
            @Override
            public void jumpOttDetail2(String classId) {
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void jumpIpDetail2(String refId) {
                // Opens IPDetailsActivity for a non-empty id; any exception from the launch is
                // logged and swallowed.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(refId)) {
                                IPDetailsActivity.start(getContext(), refId);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void setBackVisibility(boolean show) {
                // The page toggles the second back button; the null check skips the change if the
                // view is not bound.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView backTwo = image_backtwo;
                        if (backTwo != null) {
                            backTwo.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }

            @Override
            public void jumpNewWebView2(String s) {
                // An empty url is ignored. A logged-out user is sent to login and the url is
                // dropped, so the page must call again after login; otherwise the url opens in a
                // new WebWActivity with mode 1.
                Log.e("weburl", s + "--");
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(s)) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(getContext(), "");
                                return;
                            }
                            WebWActivity.launchWebChasing(getContext(), s, "", 1, false, false);

                        }
                    }
                });
            }

            @Override
            public void jumpEduQuality2(String data) {
                // Same login gate as the other jumps, then a non-empty id opens a single video in
                // EduFullScreenActivity.
                try {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(getContext(), "");
                        return;
                    }
                    if (!TextUtils.isEmpty(data)) {
                        EduFullScreenActivity.launchSingleVideo(getContext(), "" + data, "", "2", "");
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void jumpEduCourse2(String data) {
                // After the login gate, a non-empty id opens MxmsdetailsActivity.
                try {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(getContext(), "");
                        return;
                    }
                    if (!TextUtils.isEmpty(data)) {
                        MxmsdetailsActivity.launch(getContext(), "" + data, "");
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void jumpEduLive(String data) {
                // After the login gate, a non-empty id is passed with the literal 19 to
                // ExoSportsDateLiveActivity.
                try {
                    if (!SleafApplication.getInstance().isLoggedIn()) {
                        EduLoginActivity.start(getContext(), "");
                        return;
                    }
                    if (!TextUtils.isEmpty(data)) {
                        ExoSportsDateLiveActivity.startLiveActivity(getContext(), data, 19);
                    }

                } catch (com.google.gson.JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void hideBack2() {
                // Hides both back buttons, whichever layout mode is active.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        image_back.setVisibility(View.GONE);
                        image_backtwo.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void scrollNum2(String data) {
                // Fades the chasing overlay as the page reports its scroll offset. For example, if
                // dp_100 resolves to 300 px, a value of 150 gives a black background at alpha 0.5,
                // 0 gives a transparent background at full alpha, and anything over 300 gives
                // solid black. Non-numeric text is logged and ignored, and nothing changes outside
                // chasing mode.
                try {
                    float scrollY = Float.parseFloat(data);
                    if (isChasingMode) {
                        if (scrollY <= getResources().getDimensionPixelSize(R.dimen.dp_100)) {
                            if (scrollY == 0) {
                                lin_chasing.setBackgroundResource(R.color.transparent);
                                lin_chasing.setAlpha(1);
                            } else {
                                lin_chasing.setBackgroundResource(R.color.black);
                                lin_chasing.setAlpha(scrollY / getResources().getDimensionPixelSize(R.dimen.dp_100));
                            }
                        } else {
                            lin_chasing.setBackgroundResource(R.color.black);
                            lin_chasing.setAlpha(1);
                        }
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void tokenInvalidWithMessage(String msg) {
                // Treats the session as expired. It removes the five stored login and guide
                // preferences, stops the exposure reporter, and opens login tagged with H5 and the
                // WebWActivity class name.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        AppConfig.preferences.remove("user_info");
                        AppConfig.preferences.remove("user_login");
                        AppConfig.preferences.remove("exit_mode");
                        AppConfig.preferences.remove("exit_role");
                        AppConfig.preferences.remove("kid_guide");
                        ExposureReporter.onStop(getContext());
                        EduLoginActivity.startWithTitle(getContext(), "H5", "cn.soldemex.edu.ui.eduactivity.WebWActivity");
                    }
                });
            }

            @Override
            public void jumpLiveRoom2(String data) {
                // Parses the JSON into LiveRoomWebBean and opens the live room with its id and
                // type. Any failure, including malformed JSON or a null bean, is caught and only
                // logged.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(getContext(), "");
                                return;
                            }
                            LiveRoomWebBean liveRoomWebBean = GsonUtils.fromJson(data, LiveRoomWebBean.class);
                            ExoSportsDateLiveActivity.startLiveActivity(getContext(), liveRoomWebBean.getLiveId(), liveRoomWebBean.getLiveType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void setBack(int code) {
                // Records whether the page reported code 1 in paySuccessFlag.
                if (code == 1) {
                    paySuccessFlag = true;
                } else {
                    paySuccessFlag = false;
                }
            }

            @Override
            public void payMembershipSuccess2() {
                if (isRightsPage) {
                    if (pageTitle.equals("我的权益")) {

                    }
                }
            }

            @Override
            public void jumpEduFoundation2(String classId) {
                // After the login gate, a non-empty class id opens CourseUnitActivity.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(getContext(), "");
                                return;
                            }
                            if (!TextUtils.isEmpty(classId)) {
                                CourseUnitActivity.launch(getContext(), "" + classId, "", "", "");
                            }
                        } catch (com.google.gson.JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void jumpNoTitleWebView2(String classId) {
                // Like jumpNewWebView2, but opens WebWActivity with mode 0 instead of 1.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(classId)) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(getContext(), "");
                                return;
                            }
                            WebWActivity.launchWebChasing(getContext(), classId, "", 0, false, false);
                        }
                    }
                });
            }

            @Override
            public void clearHistory2(String url) {

            }

            @Override
            public void sharePage2(String data) {
                // Shows the share board for the page's ShareBean. An empty shareUrl falls back to
                // webUrl, and a logged-out user is sent to login instead.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(data)) {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(getContext(), "");
                                return;
                            }
                            ShareBean shareBean = new com.google.gson.Gson().fromJson(data, ShareBean.class);
                            if (null != shareBean) {
                                if (!TextUtils.isEmpty(shareBean.getShareUrl())) {
                                    showShareBoard(shareBean.getTitle(), shareBean.getShareUrl(), shareBean.getDes(), shareBean.getLog(), shareBean.getEvent_id(), shareBean.getEvent_name());
                                } else {
                                    showShareBoard(shareBean.getTitle(), webUrl, shareBean.getDes(), shareBean.getLog(), shareBean.getEvent_id(), shareBean.getEvent_name());
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void editUserInfo2() {

            }

            @Override
            public void addVipSuccess2() {

            }

            @Override
            public void translate2(String msg) {

            }

            @Override
            public void jumpApplets2(String msg) {
                // Opens a mini program: type 1 passes both the id and the path, type 2 only the
                // path, and any other type does nothing. Parse errors are caught and logged.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AppletsBean appletsBean = GsonUtils.fromJson(msg, AppletsBean.class);
                            if (appletsBean.getType() == 1) {
                                JumpUtils.openMiniProgram(getContext(), appletsBean.getAppletId(), appletsBean.getAppletPath());
                            } else if (appletsBean.getType() == 2) {
                                JumpUtils.openMiniProgramPath(getContext(), appletsBean.getAppletPath());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void jumpMode2(String msg) {

            }

            @Override
            public void addPlayer2(String msg) {

            }

            @Override
            public void jumpImmersive2(String msg) {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void jumpEduVerticalLive2(String msg) {

            }

            @Override
            public void jumpRecharge2(String cardNo) {

            }

            @Override
            public void initShareData2(String msg) {
                // Posting to the WebView keeps the write to shareJson on the UI thread, where the
                // share click reads it.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        shareJson = msg;
                    }
                });
            }

            @Override
            public void jumpToPageWithType2(String msg) {
                // Dispatches on jumpType. Types 1 and 4 open the TestFullScreenActivity project
                // page, and type 2 copies four bean fields into CastManager, which sendBackEvent
                // later clears, before opening third-party class details. Type 3 opens
                // BpShopActivity; types 5 and 6 open WebWActivity titled 会员中心 and 我的权益, with only
                // type 6 passing true as the last flag. Any other type does nothing.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!SleafApplication.getInstance().isLoggedIn()) {
                                EduLoginActivity.start(getContext(), "");
                                return;
                            }
                            EduWebJumpBean eduWebJumpBean = new com.google.gson.Gson().fromJson(msg, EduWebJumpBean.class);
                            if (null != eduWebJumpBean) {
                                if (eduWebJumpBean.getJumpType().equals("1") || eduWebJumpBean.getJumpType().equals("4")) {
                                    TestFullScreenActivity.launchProjectPage(getContext(), "", eduWebJumpBean.getJumpId(), eduWebJumpBean.getJumpType(), eduWebJumpBean.getCode());
                                } else if (eduWebJumpBean.getJumpType().equals("2")) {
                                    CastManager.getInstance().setUserToken(eduWebJumpBean.getRefer_event_name());
                                    CastManager.getInstance().setDeviceName(eduWebJumpBean.getCelebrity_id());
                                    CastManager.getInstance().setUserId(eduWebJumpBean.getCelebrity_name());
                                    CastManager.getInstance().setPlaySource(eduWebJumpBean.getRefer_module());
                                    ThirdPartyClassDetailsActivity.launch(getContext(), "" + eduWebJumpBean.getJumpId(), eduWebJumpBean.getTitleId(), true);
                                } else if (eduWebJumpBean.getJumpType().equals("3")) {
                                    BpShopActivity.start(getContext(), eduWebJumpBean.getUrlAddress());
                                } else if (eduWebJumpBean.getJumpType().equals("5")) {
                                    WebWActivity.launchWebChasing(getContext(), eduWebJumpBean.getUrlAddress(), "会员中心", 1, false, false);
                                } else if (eduWebJumpBean.getJumpType().equals("6")) {
                                    WebWActivity.launchWebChasing(getContext(), eduWebJumpBean.getUrlAddress(), "我的权益", 1, false, true);
                                }
                            }
                        } catch (com.google.gson.JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void finishH5() {
                // The page asks to close, which is handled exactly like the close button, through
                // sendBackEvent on the UI thread.
                tw_web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        sendBackEvent();
                    }
                });
            }
        }), "soldemex");
        //下载
        tw_web_view.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Downloads are not handled in the app. The url goes to whatever activity handles
                // ACTION_VIEW, and if none exists the request is logged and dropped.
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tells the page that sharing is starting and pauses its video before building the web-link
     * share. The board offers two targets; the target the user picks is reported through
     * reportShareEvent first and then shared, and shareListener receives the outcome.
     */
    private void showShareBoard(String title, String url, String description, String imgUrl, String eventId, String eventName) {
        //通知H5开始分享
        startShare();

        //暂停视频
        pauseVideo();
        UMImage image = new UMImage(getContext(), imgUrl);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(image);
        umWeb.setDescription(description);
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    reportShareEvent(eventId, eventName, "微信好友");
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(umWeb)
                            .setCallback(shareListener).share();
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    reportShareEvent(eventId, eventName, "朋友圈");
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(umWeb)
                            .setCallback(shareListener).share();
                }
            }
        }).open();
    }

    /**
     * Null or empty text becomes an empty title. The text goes to the chasing overlay title or to
     * the regular title, depending on isChasingMode.
     */
    private void setTitleText(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            if (isChasingMode) {
                title__chasing_text.setText(text);
            } else {
                title_text.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trace for a non-home page opened while logged out: the first call loads webUrl and records
     * false. After a login elsewhere, the next show or hide reloads once and records true, and
     * later calls do nothing. A home page loads exactly once and ignores login changes.
     */
    private void loadPageIfNeeded() {
        if (null == tw_web_view) {
            return;
        }
        if (isHomePage) {
            if (needsInitialLoad) {
                tw_web_view.loadUrl(webUrl);
                needsInitialLoad = false;
            }
        } else if (needsInitialLoad) {
            loginStateLoaded = SleafApplication.getInstance().isLoggedIn();
            tw_web_view.loadUrl(webUrl);
            needsInitialLoad = false;
        } else if (!loginStateLoaded && SleafApplication.getInstance().isLoggedIn()) {
            tw_web_view.loadUrl(webUrl);
            loginStateLoaded = true;
        }
    }

    /**
     * Fetches live info for the id and opens TestFullScreenActivity with the parsed bean after
     * tagging it with that id. A failed request shows its message as a toast, and
     * JumpUtils.canJump can stop the call before any request is made.
     */
    private void openLiveInfo(String liveId) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", liveId);
        ApiClient.request(false, "https://api.example/cms/api/live/info/idV2", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showShortToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                Entity entity = LiveInfoBean.parse(json);
                ((LiveInfoBean) entity.dt).jumpId = liveId;
                TestFullScreenActivity.launchLive(getContext(), (LiveInfoBean) entity.dt, true);
            }
        });
    }

    /**
     * Close posts the back event. Share uses the payload stored by initShareData2, always with
     * webUrl as the link. The placeholder tap retries only when a connection exists, hiding itself
     * before the reload.
     */
    @OnClick({2131297105, 2131296642, 2131296647, 2131296643, 2131296646, 2131296649})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                sendBackEvent();
                break;
            case R.id.image_share:
                if (!TextUtils.isEmpty(shareJson)) {
                    ShareBean shareBean = new com.google.gson.Gson().fromJson(shareJson, ShareBean.class);
                    if (null != shareBean) {
                        showShareBoard(shareBean.getTitle(), webUrl, shareBean.getDes(), shareBean.getLog(), shareBean.getEvent_id(), shareBean.getEvent_name());
                    }
                }
                break;
            case R.id.ll_no:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                ll_no.setVisibility(View.GONE);
                reloadPage();
                break;
        }
    }

    /**
     * Reloads the current page; any exception is logged, so the network listener and the
     * placeholder tap can call this freely.
     */
    public void reloadPage() {
        try {
            tw_web_view.reload();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //播放视频全屏
    public class FullscreenChromeClient extends WebChromeClient {
        /**
         * The view WebView handed over for fullscreen video. It is non-null only between
         * onShowCustomView and onHideCustomView, and onShowCustomView uses that to refuse a second
         * fullscreen view.
         */
        public View customView;
        /**
         * Callback for the current fullscreen view; onHideCustomView invokes it to tell WebView
         * the view was removed.
         */
        public WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Dismisses the loading indicator once the page reports full progress; earlier
            // progress values are ignored.
            if (newProgress == 100) {
                dismissLoading();
            }
        }

        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Saves the scroll offset first so it can be restored after fullscreen. A second
            // request while one is already shown is answered at once as hidden. Otherwise the view
            // is shown in mFrameLayout, the WebView is hidden, and the activity is forced to
            // landscape.
            super.onShowCustomView(view, callback);
            savedScrollY = tw_web_view.getScrollY();
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            mFrameLayout.addView(customView);
            customViewCallback = callback;
            tw_web_view.setVisibility(View.GONE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        //视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // Makes the WebView visible again even when no fullscreen view is recorded. Otherwise
            // it removes the view, answers the callback, clears customView so the next fullscreen
            // is accepted, and forces portrait.
            tw_web_view.setVisibility(View.VISIBLE);
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            mFrameLayout.removeView(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
            // The restore waits 500 ms, so it runs after the switch back to portrait instead of at
            // once. An offset of 0 needs no restore.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (savedScrollY > 0) {
                        tw_web_view.scrollTo(0, savedScrollY);
                    }
                }
            }, 500);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Grants every resource the page requested, such as camera or microphone, only when
            // the requesting origin matches webUrl; any other origin is denied.
            if (isPageOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        /**
         * Origin check compares scheme and host case-insensitively, and compares ports exactly.
         * Uri.getPort returns -1 when no port is written, so an https origin with an explicit :443
         * does not match a webUrl without a port. An empty webUrl or null origin always fails.
         */
        private boolean isPageOrigin(Uri origin) {
            if (origin == null || TextUtils.isEmpty(webUrl)) return false;
            Uri page = Uri.parse(webUrl);
            String scheme = origin.getScheme();
            String host = origin.getHost();
            return scheme != null && scheme.equalsIgnoreCase(page.getScheme())
                    && host != null && host.equalsIgnoreCase(page.getHost())
                    && origin.getPort() == page.getPort();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            Log.e("acceptTypes", "" + GsonUtils.toJson(acceptTypes));
            if (!TextUtils.isEmpty(acceptTypes[0])) {
                // Cancelling the dialog answers the stored callback with null through
                // cancelFileChooser.
                if ("video/*".equals(acceptTypes[0])) {
                    WebFragment.this.filePathCallback = filePathCallback;
                    permissionHelper.showAgreementDialog(getContext(), new DialogManager.AgreementListener() {
                        @Override
                        public void onOptionOne() {
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.setType("*/*");
                            WebFragment.this.startActivityForResult(
                                    Intent.createChooser(i, "File Chooser"),
                                    FILE_CHOOSER_REQUEST);

                        }

                        @Override
                        public void onOptionTwo() {
                            startVideoCapture(getContext());
                        }

                        @Override
                        public void onCancel3() {
                            cancelFileChooser();
                        }
                    });
                } else if ("image/*".equals(acceptTypes[0])) {
                    // For images the callback is handed to ImagePicker's pendingCallback rather
                    // than this fragment's field, so ImagePicker or cancelImagePicker answers it.
                    ImagePicker.getInstance().pendingCallback = filePathCallback;
                    openImagePicker(getContext());
                } else {
                    // Generic path: stores the callback and opens a system chooser for any
                    // openable file; onActivityResult delivers the answer.
                    WebFragment.this.filePathCallback = filePathCallback;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    WebFragment.this.startActivityForResult(
                            Intent.createChooser(i, "File Chooser"),
                            FILE_CHOOSER_REQUEST);
                }
            } else {
                WebFragment.this.filePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                WebFragment.this.startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILE_CHOOSER_REQUEST);
            }
            // Returning true tells WebView that the app owns the callback and will answer it
            // later.
            return true;
        }
    }

    @SuppressLint("InlinedApi")
    public void setFullScreen(boolean isSetFull) {
        // Both modes lay the content out behind the status bar. True adds light status-bar icons,
        // false adds a stable layout. updateLayoutForMode passes true for the titled layout and
        // false for the bare one.
        final View decorView = getActivity().getWindow().getDecorView();
        if (isSetFull) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed to the Umeng share API, which needs it for share callbacks.
        // Only FILE_CHOOSER_REQUEST results are then matched against a pending file callback.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST) {
            if (null == fileCallback && null == filePathCallback) return;
            // A cancelled result or missing data yields null, which still answers fileCallback, so
            // the page's file input is released.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Guard so a stray result is ignored when no multi-Uri callback is waiting.
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) return;

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces the ClipData array with a single Uri. For
                // example, three clip items plus a data string yield a one-element array; ClipData
                // alone yields all its items.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered even with null, on cancel or a failed result, because an
        // unanswered WebView file callback blocks the page from choosing files again.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Picks from the external image store but accepts any MIME type. The result arrives under
     * FILE_CHOOSER_REQUEST like the other choosers.
     */
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        //如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_REQUEST);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait clears the window fullscreen flag and forces non-fullscreen. Landscape does the
        // reverse and, in chasing mode, hides the overlay title.
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (isChasingMode) {
                    lin_chasing.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void triggerKeyBack() {
        // Hands the back key to the page by calling its global keyCodeBack function. The page
        // decides what happens, and no value comes back to native code.
        tw_web_view.loadUrl("javascript:keyCodeBack()");
    }

    /**
     * 跳转支付宝
     *
     * @param url
     */
    private void launchIntentUrl(String url) {
        // Any failure, such as no app handling the url, is logged and ignored, so the WebView has
        // still consumed the link.
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares hosts case-insensitively. A url without a host, or an empty webUrl, counts as a
     * different host, so with an empty webUrl every http link is sent out of the WebView.
     */
    private boolean sameHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && !TextUtils.isEmpty(webUrl) && host.equalsIgnoreCase(Uri.parse(webUrl).getHost());
    }

    /**
     * Clears the CastManager fields that jumpToPageWithType2 type 2 fills and turns off
     * auto-reconnect. It then posts a back event carrying className, for whichever subscriber
     * hosts this page.
     */
    private void sendBackEvent() {
        CastManager.getInstance().setAutoReconnect(false);
        CastManager.getInstance().setPlaySource("");
        CastManager.getInstance().setUserToken("");
        CastManager.getInstance().setUserId("");
        CastManager.getInstance().setDeviceName("");
        WebdialogBean webdialogBean = new WebdialogBean();
        webdialogBean.setStatus("back");
        webdialogBean.setClassname(className);
        EventBus.getInstance().post(webdialogBean);
    }

    /**
     * 这个东西是开启加速计算（加速绘制）
     */
    private void setHardwareAccelerated() {
        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getActivity().getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void pauseVideo() {
        // This helper and the ones below call named global functions in the loaded page through
        // javascript: URLs. They run only if the page defines those functions, and nothing is
        // returned to the app.
        tw_web_view.loadUrl("javascript:pauseVideoOnly()");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void startShare() {
        tw_web_view.loadUrl("javascript:shareStart()");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void shareSuccess2() {
        tw_web_view.loadUrl("javascript:shareSuccess()");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void refreshPay2() {
        tw_web_view.loadUrl("javascript:refreshPay()");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void planRefreshPay2() {
        tw_web_view.loadUrl("javascript:planRefreshPay()");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void closeLoginPop2() {
        tw_web_view.loadUrl("javascript:closeLoginPop()");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void notifyAppear() {
        // Called from onResume, so the page hears webViewDidAppear each time the fragment resumes.
        tw_web_view.loadUrl("javascript:webViewDidAppear()");
    }

    @Subscribe
    public void onWebdialogEvent(WebdialogBean webdialogBean) {
        // Acts only on events carrying a payment status, tagged with the WebWActivity class name
        // and with paytype 4. A success status asks the page to refresh through refreshPay and
        // planRefreshPay.
        if (webdialogBean != null) {
            if (!TextUtils.isEmpty(webdialogBean.getWxpaystaus()) && webdialogBean.getClassname().equals(WebWActivity.class.getName())) {
                if (webdialogBean.getPaytype() == 4) {
                    if ("wxpaysuccess".equals(webdialogBean.getWxpaystaus())) {
                        refreshPay2();
                        planRefreshPay2();
                    } else if ("wxpayfail".equals(webdialogBean.getWxpaystaus())) {

                    }
                }

            }
        }
    }

    @Override
    public void onStart() {
        // Records a page-enter exposure for the mall when the title contains B+; an empty title
        // skips tracking.
        super.onStart();
        if (!TextUtils.isEmpty(pageTitle)) {
            if (pageTitle.contains("B+")) {
                ExposureReporter.trackPageEnter(getContext(), "B+商城");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyAppear();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        // The listener registered here is removed in onDestroy; it drives the placeholder and
        // reloads as connectivity changes.
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_no.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black18));
        permissionHelper = new DialogManager(getContext());
        // Applies the utility's keyboard-resize workaround to the host activity, so inputs in the
        // page are not covered by the soft keyboard.
        KeyboardUtils.fixAndroidBug5497(getActivity());
        Bundle args = getArguments();
        if (null != args) {
            // A missing url argument leaves webUrl null until the empty check below turns it into
            // an empty string.
            webUrl = args.getString("url");
            isHomePage = args.getBoolean("isHome", false);
        }
        lin.setBackgroundResource(R.color.white);
        mFrameLayout.setBackgroundResource(R.color.white);

        if (TextUtils.isEmpty(webUrl)) {
            webUrl = "";
        }
        // Set before setupWebView, because onPageFinished calls contains on it.
        pageTitle = "";

        // Layout runs before setupWebView, and nothing here loads the page; loading waits for
        // onFragmentShow or onFragmentHide.
        updateLayoutForMode();
        setupWebView();

        if (isHomePage) {
            v_bottom.setVisibility(View.VISIBLE);
        } else {
            v_bottom.setVisibility(View.GONE);
        }
        // Starting offline shows the placeholder at once; a later reconnect hides it and reloads
        // through networkListener.
        if (!NetworkUtils.isConnected()) {
            showNetworkError(2);
        }
    }

    /**
     * Three layouts: chasing mode hides the title bar container and removes the WebView margin.
     * layoutMode 0 shows only image_backtwo with no margin. Any other mode shows the full title
     * bar and pushes the WebView down by dp_68.
     */
    private void updateLayoutForMode() {
        mFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.MarginLayoutParams txLayoutParams = (ViewGroup.MarginLayoutParams) tw_web_view.getLayoutParams();
        if (isChasingMode) {
            rl.setVisibility(View.GONE);
            txLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            lin_chasing.setVisibility(View.GONE);
            if (layoutMode == 0) {
                title_text.setVisibility(View.GONE);
                image_close.setVisibility(View.GONE);
                image_back.setVisibility(View.GONE);
                image_backtwo.setVisibility(View.VISIBLE);
                txLayoutParams.setMargins(0, 0, 0, 0);
                setFullScreen(false);
            } else {
                title_text.setVisibility(View.VISIBLE);
                image_close.setVisibility(View.VISIBLE);
                image_back.setVisibility(View.VISIBLE);
                image_backtwo.setVisibility(View.GONE);
                // The top margin reserves room for the title bar, which sits over the content
                // area.
                txLayoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_68), 0, 0);
                setFullScreen(true);
            }
        }
        tw_web_view.requestLayout();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Both show and hide run the load check, so the page loads on whichever visibility change
        // comes first.
        loadPageIfNeeded();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        loadPageIfNeeded();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only stored here; the load logic uses the show and hide callbacks instead.
        userVisible = isVisibleToUser;
    }

    /**
     * Answers the pending chooser with null so the page's file input can be used again; it does
     * nothing when no callback is waiting.
     */
    private void cancelFileChooser() {
        if (null == filePathCallback) return;
        filePathCallback.onReceiveValue(null);
        filePathCallback = null;
    }

    /**
     * Same as cancelFileChooser, but for the callback parked in ImagePicker by the image path.
     */
    private void cancelImagePicker() {
        if (null == ImagePicker.getInstance().pendingCallback) return;
        ImagePicker.getInstance().pendingCallback.onReceiveValue(null);
        ImagePicker.getInstance().pendingCallback = null;
    }

    private void startVideoCapture(Context context) {
        // Capture starts at once when all camera and storage permissions are held. Otherwise an
        // explanation dialog comes first, then the system request. Partial grants and denials
        // answer the chooser with null; a permanent denial first points the user to settings.
        if (!XXPermissions.isGranted(context, cameraStoragePermissions)) {
            permissionHelper.showPermissionDialog(context, cameraStoragePermissions, new DialogManager.PermissionListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(getContext())
                            .permission(cameraStoragePermissions)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> granted, boolean all) {
                                    if (!all) {
                                        cancelFileChooser();
                                        return;
                                    }
                                    Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                    videoCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                    // The recorded video returns through onActivityResult under
                                    // FILE_CHOOSER_REQUEST and answers filePathCallback.
                                    startActivityForResult(videoCapture, FILE_CHOOSER_REQUEST);
                                }

                                @Override
                                public void onDenied(@NonNull List<String> denied, boolean never) {
                                    if (never) {
                                        new SettingsDialog(getContext()).showDialogWithCallback("请前往设置\n打开相机和文件读写权限", new SettingsDialog.Callback() {
                                            @Override
                                            public void onConfirm() {
                                                cancelFileChooser();
                                            }
                                        });
                                    } else {
                                        cancelFileChooser();
                                    }
                                }
                            });
                }
            });
        } else {
            Intent videoCapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(videoCapture, FILE_CHOOSER_REQUEST);
        }
    }

    private void openImagePicker(Context context) {
        // Same permission flow as startVideoCapture, but success opens ImagePicker, and every
        // failure clears ImagePicker's pending callback instead of filePathCallback.
        if (!XXPermissions.isGranted(context, cameraStoragePermissions)) {
            permissionHelper.showPermissionDialog(context, cameraStoragePermissions, new DialogManager.PermissionListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(getContext())
                            .permission(cameraStoragePermissions)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> granted, boolean all) {
                                    if (!all) {
                                        cancelImagePicker();
                                        return;
                                    }
                                    ImagePicker.getInstance().openPicker(getActivity());
                                }

                                @Override
                                public void onDenied(@NonNull List<String> denied, boolean never) {
                                    if (never) {
                                        new SettingsDialog(getContext()).showDialogWithCallback("请前往设置\n打开相机和文件读写权限", new SettingsDialog.Callback() {
                                            @Override
                                            public void onConfirm() {
                                                cancelImagePicker();
                                            }
                                        });
                                    } else {
                                        cancelImagePicker();
                                    }
                                }
                            });
                }
            });
        } else {
            ImagePicker.getInstance().openPicker(getActivity());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so WebView's own long-press handling
        // still runs after the save attempt starts.
        handleImageLongClick(getContext());
        return false;
    }

    private void handleImageLongClick(Context context) {
        // Saves a long-pressed image. Storage permission is checked or requested first, then the
        // WebView hit test must report an image type. Urls containing http are fetched through
        // Glide; anything else is decoded as Base64 image data.
        if (!XXPermissions.isGranted(context, storagePermissions)) {
            permissionHelper.showPermissionDialog(context, storagePermissions, new DialogManager.PermissionListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(getContext())
                            .permission(storagePermissions)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> granted, boolean all) {
                                    if (!all) return;
                                    // The hit test is read only after permission is granted, so it
                                    // reflects the most recent touch in the WebView.
                                    WebView.HitTestResult result = tw_web_view.getHitTestResult();
                                    if (result == null) return;
                                    int softD = result.getType();
                                    if (softD == WebView.HitTestResult.IMAGE_TYPE || softD == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                        try {
                                            String imgUrl = result.getExtra();
                                            if (!TextUtils.isEmpty(imgUrl)) {
                                                Bitmap bitmap;
                                                // Any image url containing http anywhere is
                                                // downloaded; other values, such as data URIs, go to
                                                // decodeBase64Bitmap.
                                                if (imgUrl.contains("http")) {
                                                    com.bumptech.glide.request.target.SimpleTarget<Bitmap> simpleTarget = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                                                            if (null != bitmap) {
                                                                if (BitmapHelper.saveBitmap(getContext(), bitmap, "html_img")) {
                                                                    ToastUtils2.showToast("保存成功");
                                                                } else {
                                                                    ToastUtils2.showToast("保存失败");
                                                                }
                                                            }
                                                        }
                                                    };
                                                    // Glide loads asynchronously, so saving and the
                                                    // result toast happen later in onResourceReady, not
                                                    // before this call returns.
                                                    Glide.with(getContext()).asBitmap().load(imgUrl).into(simpleTarget);
                                                } else {
                                                    bitmap = decodeBase64Bitmap(imgUrl);
                                                    if (null != bitmap) {
                                                        if (BitmapHelper.saveBitmap(getContext(), bitmap, "html_img")) {
                                                            ToastUtils2.showToast("保存成功");
                                                        } else {
                                                            ToastUtils2.showToast("保存失败");
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> denied, boolean never) {
                                    if (never) {
                                        new SettingsDialog(getContext()).showDialogWithCallback("请前往设置\n打开文件读写权限", new SettingsDialog.Callback() {
                                            @Override
                                            public void onConfirm() {
                                                cancelFileChooser();
                                            }
                                        });
                                    }
                                }
                            });
                }
            });
        } else {
            // Permission already held: runs the same hit test, download or decode, and save steps
            // as the granted path above.
            WebView.HitTestResult result = tw_web_view.getHitTestResult();
            if (result == null) return;
            int softD = result.getType();
            if (softD == WebView.HitTestResult.IMAGE_TYPE || softD == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                try {
                    String imgUrl = result.getExtra();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Bitmap bitmap;
                        if (imgUrl.contains("http")) {
                            com.bumptech.glide.request.target.SimpleTarget<Bitmap> simpleTarget = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                                    if (null != bitmap) {
                                        if (BitmapHelper.saveBitmap(getContext(), bitmap, "html_img")) {
                                            ToastUtils2.showToast("保存成功");
                                        } else {
                                            ToastUtils2.showToast("保存失败");
                                        }
                                    }
                                }
                            };
                            Glide.with(getContext()).asBitmap().load(imgUrl).into(simpleTarget);
                        } else {
                            bitmap = decodeBase64Bitmap(imgUrl);
                            if (null != bitmap) {
                                if (BitmapHelper.saveBitmap(getContext(), bitmap, "html_img")) {
                                    ToastUtils2.showToast("保存成功");
                                } else {
                                    ToastUtils2.showToast("保存失败");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // 解析 data URI 或纯 Base64 字符串为图片
    private Bitmap decodeBase64Bitmap(String result) {
        Bitmap bitmap = null;
        try {
            // Strips a data URI prefix: an input shaped like data:image/png;base64,<data> splits
            // into two parts, and only the part after the comma is decoded. Any other number of
            // commas decodes the whole string. Bad Base64 is caught, undecodable bytes give null,
            // and either way the method returns null.
            if (result.contains(",")) {
                String[] split = result.split(",");
                if (split.length == 2) result = split[1];
            }
            byte[] bitmapArray;
            bitmapArray = Base64.decode(result, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reports a share with fixed type, source and url values plus the page's event id and name.
     * The method argument records which of the two board targets was chosen.
     */
    private void reportShareEvent(String eventId, String eventName, String method) {
        YgshareBean ygshareBean = new YgshareBean();
        ygshareBean.setType("活动");
        ygshareBean.setSource("活动页面");
        ygshareBean.setEvent_id(eventId);
        ygshareBean.setEvent_name(eventName);
        ygshareBean.setUrl("cn.soldemex.edu.ui.eduactivity.WebWActivity");
        ygshareBean.setMethod(method);
        ExposureReporter.trackShare(getContext(), ygshareBean);
    }

    private void showNetworkError(int errorType) {
        // The null check lets delayed network callbacks run safely after the views are gone; type
        // 2 selects the placeholder image and text.
        if (null != ll_no) {
            PlaceholderHelper.setNoLiveState(iv_no,tv_no,errorType);
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            // Waits one second and checks again, so a short drop does not flash the placeholder;
            // it is shown only if the connection is still down.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkUtils.isConnected()) {
                        try {
                            showNetworkError(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 1000);
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            try {
                // Reconnecting always reloads the page and hides the placeholder, even if it was
                // not shown.
                reloadPage();
                ll_no.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initView, so its delayed callbacks stop reaching this
        // fragment after destruction.
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkListener)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
    }
}
