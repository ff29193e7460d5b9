/*
 * Shows one web page in a full-screen activity with a themed title bar, a back button and a load
 * progress bar. Callers launch it through start or startWithLauncher, which put the link, title
 * and optional launcher flag into intent extras. onCreate reads these extras into fields, themes
 * the bar, wires the back button, then configures and loads the web view. Once loading ends, the
 * page's own title replaces the passed title unless it is empty or contains "html". The web view
 * is torn down in onDestroy.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.view.HorizontalProgressView;

import com.andview.refreshview.view.XWebView;
import com.blankj.utilcode.util.NetworkUtils;

import app.util.JumpUtils;
import app.util.AppConfig;

public class WebActivity extends BaseActivity {
    /**
     * Title taken from the KEY_TITLE extra. It is shown first and used again whenever the page's
     * own title is unusable. It stays null if the extra is absent.
     */
    public String title;
    /**
     * URL taken from the KEY_LINK extra. When it is empty or null, initWebView hides the web view
     * and shows the placeholder text.
     */
    public String link;
    public boolean launcher = false;
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.progressView)
    public HorizontalProgressView progressView;
    @BindView(R.id.webView)
    public XWebView webView;
    /**
     * Intent extra keys written by the start methods and read back in readIntentExtras, so both
     * sides must use these same constants.
     */
    public static final String KEY_LINK = "key_link";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_ISLAUNCHER = "key_islauncher";

    /**
     * Reads the link and title fields, so it must run after readIntentExtras has filled them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Without a link the web view is hidden and a placeholder text is shown
        if (TextUtils.isEmpty(link)) {
            webView.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
        }
        textTitle.setText(title);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // When NetworkUtils.isConnected() is false, cached copies are preferred over the network, so pages
        // seen before can still open.
        if (NetworkUtils.isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressView.setProgress(newProgress);
                // Hides the bar only when progress reaches exactly 100; lower values just move it.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Use the page title unless it is missing or looks like a file name
                if (!TextUtils.isEmpty(view.getTitle())) {
                    // Rejects any title containing "html" anywhere. For example, "about.html"
                    // gives index 6 and falls back to the passed title, while "News" gives -1 and
                    // is shown.
                    if (view.getTitle().indexOf("html") == -1) {
                        textTitle.setText(view.getTitle());
                    } else {
                        textTitle.setText(getActivityTitle(WebActivity.this));
                    }
                } else {
                    textTitle.setText(getActivityTitle(WebActivity.this));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Called even when link is empty, after the placeholder has already been made visible.
        webView.loadUrl(link);
    }

    private void initBackListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Used by the page-finished callback as the fallback title. It returns the title read from the
     * intent, which may be null.
     */
    public static String getActivityTitle(WebActivity activity) {
        return activity.title;
    }

    /**
     * Picks dark or light colours for the back icon, bar background and title text, depending on
     * AppConfig.isTypeOne().
     */
    private void applyTheme() {
        if (AppConfig.isTypeOne()) {
            imgBack.setImageResource(R.mipmap.ic_video_back);
            ll_bg.setBackgroundResource(R.color.black);
            textTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            imgBack.setImageResource(R.mipmap.back_icon);
            ll_bg.setBackgroundResource(R.color.white);
            textTitle.setTextColor(getResources().getColor(R.color.text_font));
        }
    }

    /**
     * launcher falls back to false when the flag was never put, as happens with start().
     */
    private void readIntentExtras() {
        link = getIntent().getStringExtra(KEY_LINK);
        title = getIntent().getStringExtra(KEY_TITLE);
        launcher = getIntent().getBooleanExtra(KEY_ISLAUNCHER, false);
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    /**
     * Returns without starting anything when JumpUtils.canJump() is false. The context is cast to
     * Activity for the transition animation, so passing any other Context throws.
     */
    public static void start(Context context, String link, String title) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_LINK, link);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Same as start, but also puts the launcher flag into the intent.
     */
    public static void startWithLauncher(Context context, String link, String title, boolean isLauncher) {
        if (!JumpUtils.canJump()) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_LINK, link);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_ISLAUNCHER, isLauncher);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * The helper steps use the bound view fields. initWebView depends on the fields set by
     * readIntentExtras, so that call must stay before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        applyStatusBarStyle();
        applyTheme();
        readIntentExtras();
        initBackListener();
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed first so the web view holds none when destroy releases it.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
