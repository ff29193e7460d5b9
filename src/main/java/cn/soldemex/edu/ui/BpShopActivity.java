/*
 * Hosts a Youzan shop page in a YouzanBrowser. start() stores the target URL in a static field
 * that onCreate loads. Before that, onCreate syncs the shop token with the Youzan SDK and the
 * browser: at once when ShopTokenManager already holds one, otherwise when a fetch returns. It
 * fetches again whenever the page reports a login. Page titles come from onPageFinished.
 * FullscreenChromeClient swaps the browser for a page's full-screen view in landscape, and
 * onConfigurationChanged toggles the window's fullscreen flags to match.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.soldemex.R;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdkx5.YouzanBrowser;

import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.ShopTokenManager;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

public class BpShopActivity extends AppCompatActivity {

    public FullscreenChromeClient fullscreenClient;

    /**
     * B+商城URL
     */
    public static String currentUrl = "";
    public static final int REQUEST_CODE = 0x11;

    @BindView(R.id.youzan_webview)
    public YouzanBrowser webview;
    @BindView(R.id.mFrameLayout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.title)
    public TextView title;

    /**
     * The context must be an Activity for the transition cast. The URL is stored in the static
     * currentUrl, which the new activity loads in onCreate; a null or empty url becomes the empty
     * string.
     */
    public static void start(Context context, String url) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, BpShopActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
        if (!TextUtils.isEmpty(url)) {
            currentUrl = url;
        } else {
            currentUrl = "";
        }
    }

    /**
     * 设置通知栏
     */
    public void setupStatusBar() {
        // Only on API 23 and above, where light status bar icons exist; older versions keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the shop page history first and finishes only when there is nothing to go
        // back to.
        if (webview.pageCanGoBack()) {
            webview.pageGoBack();
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pairs with FullscreenChromeClient: landscape, requested when a full-screen view appears,
        // hides the status bar, and portrait brings it back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //重点：退出横屏播放全屏
                this.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                // 重点：进入横屏播放全屏
                this.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                this.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_shop);
        setupStatusBar();
        // Called directly because this class extends AppCompatActivity, not BaseActivity, so
        // setContentView does not bind the views here.
        ButterKnife.bind(this);
        title.setSelected(true);
        // With a cached token it is synced to the SDK and this browser now; otherwise it is
        // fetched and synced in the callback.
        if (ShopTokenManager.getInstance().tokenReady) {
            YouzanToken token = ShopTokenManager.getInstance().token;
            YouzanSDK.sync(getApplicationContext(), token);
            webview.sync(token);
        } else {
            ShopTokenManager.getInstance().fetchToken(new ShopTokenManager.TokenCallback() {
                @Override
                public void onToken(YouzanToken token) {
                    YouzanSDK.sync(getApplicationContext(), token);
                    webview.sync(token);
                }
            });
        }
        ShopTokenManager.getInstance().refresh();
        // When the page reports a logged-in user, a fresh token is fetched and synced; hasLogin
        // false does nothing.
        webview.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean hasLogin) {
                if (hasLogin) {
                    ShopTokenManager.getInstance().fetchToken(new ShopTokenManager.TokenCallback() {
                        @Override
                        public void onToken(YouzanToken token) {
                            YouzanSDK.sync(getApplicationContext(), token);
                            webview.sync(token);
                        }
                    });
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Puts the loaded page's own title in the header after each page finishes.
                title.setText(webview.getTitle());
            }
        });
        fullscreenClient = new FullscreenChromeClient();
        webview.setWebChromeClient(fullscreenClient);
        // Loads whatever start() stored; a launch that skips start() gets the last stored or
        // initial empty URL.
        webview.loadUrl(currentUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The browser is destroyed after super.onDestroy, releasing its page.
        webview.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this, "B+商城", "cn.soldemex.edu.ui.BpShopActivity");
    }

    @OnClick({R.id.image_back, R.id.close_img})
    public void onViewClick(View view) {
        // The header back icon steps through the WebView history like the back key; the close icon
        // always finishes.
        switch (view.getId()) {
            case R.id.image_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.close_img:
                finish();
                break;
        }
    }

    /**
     * Holds at most one full-screen view and its callback at a time.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        public View customView;
        public IX5WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second request while one view is shown is refused by telling its callback the view
            // is already hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            // The full-screen view goes into mFrameLayout, the browser is hidden, then landscape
            // is requested.
            mFrameLayout.addView(customView);
            customViewCallback = callback;
            webview.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The browser is shown again even when no custom view is held, before the early
            // return.
            webview.setVisibility(View.VISIBLE);
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            mFrameLayout.removeView(customView);
            // The page's callback is told before the reference is cleared, so it knows full-screen
            // mode ended; portrait is then requested.
            customViewCallback.onCustomViewHidden();
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }
    }
}
