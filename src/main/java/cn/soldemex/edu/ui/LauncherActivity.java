/*
 * Runs the app's start screen and decides where the user goes next. onCreate passes the launch
 * intent to onNewIntent; a "soldemex" deep link copies its query parameters into static AppConfig
 * fields and handleDeepLink dispatches on them, while other launches go through routeAfterLaunch.
 * Until the privacy policy is accepted, routeAfterLaunch shows the policy dialog, which can
 * alternate with the agreement dialog; acceptance leads to initAfterPolicy. initAfterPolicy starts
 * a two-second timer that ends in either an advertisement with a per-second countdown or the home
 * screen. mAdvList, mHandler, mRunnable and isJumpAd are shared between the timer, the ad
 * countdown, the click handler and onResume.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.GuideItem;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.databean.AdvertisingBean;
import cn.soldemex.edu.model.databean.CurrentUserVO;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.AesCrypto;
import app.ui.adapter.WelcomeBannerHolder;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;

import com.blankj.utilcode.util.NetworkUtils;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.zhouwei.mzbanner.MZBannerView;

import app.common.util.ActivityUtils;
import app.util.DeviceUtils;
import lib.tools.android.util.JsonUtils;
import app.util.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {
    @BindView(R.id.banner)
    public MZBannerView banner;
    @BindView(R.id.iv_experience)
    public ImageView iv_experience;
    @BindView(R.id.text_next)
    public TextView text_next;
    @BindView(R.id.ll_next)
    public LinearLayout ll_next;
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;

    @BindView(R.id.rl_ad)
    public RelativeLayout rl_ad;
    @BindView(R.id.iv_video)
    public ImageView iv_video;
    @BindView(R.id.video_view)
    public VideoView mVideoView;
    @BindView(R.id.rl_video)
    public RelativeLayout rl_video;

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * mRunnable's view updates run on the UI thread.
     */
    public Handler mHandler = new Handler();

    /**
     * initGuideItems appends three entries to this list on each call and never clears it.
     */
    public List<GuideItem> mList = new ArrayList<>();
    /**
     * Set after the ad is clicked so that onResume sends the user home when they come back from
     * the ad page.
     */
    public boolean isJumpAd = false;
    /**
     * Only the first element is ever read. It is filled by loadAdvertisements, and an empty list
     * makes the timer go straight home.
     */
    public List<AdvertisingBean> mAdvList = new ArrayList<>();

    //倒计时，2秒
    public CountDownTimer mCount = new CountDownTimer(2000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Fires about two seconds after startSplashTimer because onTick does nothing. It shows the
        // ad only when a first ad exists with status 1; every other case calls enterHome at once.
        @Override
        public void onFinish() {
            if (mAdvList.size() > 0) {
                if (mAdvList.get(0).status == 1) {
                    rl_ad.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                    rl_video.setVisibility(View.GONE);
                    // Starts the ad countdown right away. The first run shows the full delayTime
                    // before any one-second delay.
                    mHandler.post(mRunnable);
                } else {
                    enterHome();
                }
            } else {
                enterHome();
            }
        }
    };

    //广告倒计时，每秒刷新
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts down by mutating the ad bean itself. With delayTime 3 it shows "3s", "2s",
            // "1s" and "0s" a second apart, and at -1 it goes home, about four seconds after the
            // first post.
            if (mAdvList.get(0).delayTime >= 0) {
                text_next.setText(mAdvList.get(0).delayTime + "s");
                mAdvList.get(0).delayTime--;
                mHandler.postDelayed(mRunnable, 1000);
            } else {
                // Removes any pending copy of this runnable and stops the timer, so a later skip
                // click cannot navigate a second time.
                cancelCountdown();
                enterHome();
            }
        }
    };

    /**
     * Policy dialog. It is built once and then reused; see showPrivacyPolicy.
     */
    public AlertDialog dialog = null;
    /**
     * Agreement dialog. Every button path nulls it after dismissing, so the next
     * showAgreementDialog builds a new one from a freshly inflated view.
     */
    public AlertDialog dialog2 = null;

    private void playIntroVideo() {
        // Turns looping off so playback ends and the completion listener below can fire.
        mVideoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(false));

        // Returning true marks the error as handled, so the platform shows no error dialog and the
        // completion listener is not called. After an error the video path does not navigate.
        mVideoView.setOnErrorListener((mediaPlayer, i, i1) -> {
            stopVideo();
            return true;
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                enterHome();
            }
        });
        try {
            // Builds an android.resource URI from the package name and the numeric raw resource
            // id.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.launnch_video);
            mVideoView.setVideoURI(uri);
            mVideoView.start();
            // Hides the cover image a second after playback starts, giving the VideoView time to
            // draw its first frames.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_video.setVisibility(View.GONE);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同意用户协议和隐私政策
     */
    private void showAgreementDialog() {
        // Shown when the user declines the policy. Confirming, or tapping the highlighted text,
        // reopens the policy dialog; "暂不" exits the app.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View loginInfoDialogView = View.inflate(this, R.layout.ystwo, null);
        TextView title = loginInfoDialogView.findViewById(R.id.title);
        SpannableString spStr = new SpannableString("您需要同意《用户协议》及《隐私政策》，才可继续使用我们的服务～");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                dialog2.dismiss();
                dialog2 = null;
                showPrivacyPolicy();
            }
        };
        // Characters 5 to 17 (end index 18 is exclusive) cover both bracketed titles and the "及"
        // between them, so one span makes the whole range clickable.
        spStr.setSpan(clickableSpan, 5, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan colorSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the red color and removes the underline. The UnderlineSpan subclass is
                // used only as a way to restyle the text.
                ds.setColor(Color.parseColor("#ED0022"));
                ds.setUnderlineText(false);
            }
        };
        spStr.setSpan(colorSpan, 5, 18, 0);
        title.setText(spStr);
        // Without LinkMovementMethod, taps on the ClickableSpan would not be delivered.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        TextView cancle = loginInfoDialogView.findViewById(R.id.tv_cancel);
        TextView isok = loginInfoDialogView.findViewById(R.id.tv_ok);
        cancle.setText("暂不");
        isok.setText("确认");
        isok.setOnClickListener(v -> {
            dialog2.dismiss();
            dialog2 = null;
            showPrivacyPolicy();
        });
        cancle.setOnClickListener(v -> {
            dialog2.dismiss();
            dialog2 = null;
            DeviceUtils.exitApp();
        });
        // The view, listeners and window background are attached only when a new dialog is
        // created; a non-null dialog2 would be shown as it is.
        if (dialog2 == null) {
            dialog2 = alertDialogBuilder.create();
            dialog2.setCancelable(false);
            //解決系統默認背景問題
            Objects.requireNonNull(dialog2.getWindow()).setBackgroundDrawable(new ColorDrawable());
            dialog2.setView(loginInfoDialogView, 0, 0, 0, 0);
        }
        dialog2.show();
    }

    private void stopVideo() {
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动次数
     */
    private void countAppLaunch() {
        // Adds one to the count reported by the application object and writes it back under
        // "YJCOUNT".
        int launchCount = SleafApplication.getInstance().getYjCount() + 1;
        Log.e("count", launchCount + "---");
        AppConfig.preferences.putInt("YJCOUNT", launchCount);
    }

    /**
     * 加载广告
     */
    private void loadAdvertisements() {
        // On success it appends the parsed ads to mAdvList and loads the first ad's image into
        // iv_ad. Failures are ignored, which leaves the list empty, and the timer then goes home.
        ApiClient.postJson(false, "https://edu-api.app.example/cms/api/free/kk/open/advertisingV2", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess(String json) {
                Entity entity = AdvertisingBean.parse(json);
                try {
                    // Unchecked cast of the parsed payload. A null or wrongly typed dt throws
                    // here, the catch logs it, and mAdvList keeps its earlier contents.
                    mAdvList.addAll((Collection<? extends AdvertisingBean>) entity.dt);
                    if (mAdvList.size() > 0) {
                        ImageLoader.loadPlainImage(LauncherActivity.this, iv_ad, mAdvList.get(0).urlAddress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 加载用户信息
     */
    private void loadCurrentUser() {
        // Refreshes the cached profile. dismissLoading runs on both failure and success, so a
        // response without a token still clears the loading state.
        ApiClient.postJson(true, "https://edu-api.app.example/cms/api/u/eduCurrentUser", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String msg) {
                dismissLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String json) {
                Entity entity = CurrentUserVO.parse(json);
                // Nothing is stored unless dt is present and carries a non-empty token. Empty
                // nickname or picture values do not overwrite the stored ones.
                if (entity.dt != null && !TextUtils.isEmpty(((CurrentUserVO) entity.dt).token)) {
                    if (!TextUtils.isEmpty(((CurrentUserVO) entity.dt).nickname)) {
                        AppConfig.preferences.putString("NICKNAME", ((CurrentUserVO) entity.dt).nickname);
                    }
                    if (!TextUtils.isEmpty(((CurrentUserVO) entity.dt).profilePicture)) {
                        AppConfig.preferences.putString("PPURL", ((CurrentUserVO) entity.dt).profilePicture);
                    }

                    // Copies the fresh token into the cached user entity and saves the whole
                    // entity as JSON under "user_info", so the stored login uses the new token.
                    Entity user = SleafApplication.getInstance().getUserResponse();
                    if (null != user) {
                        ((User) user.dt).token = ((CurrentUserVO) entity.dt).token;
                        String sign3 = JsonUtils.toJson(user);
                        AppConfig.preferences.putString("user_info", sign3);
                    }
                }
                dismissLoading();
            }
        });
    }

    private void startSplashTimer() {
        mCount.start();
    }

    private void fetchOssSign(String filePath) {
        // Decryption and the preference write run on a new plain thread, outside the network
        // callback. An empty result stores nothing, and any exception is only printed.
        ApiClient.get(filePath, new ApiCallback() {
            @Override
            public void onSuccess(final String result) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                String result_sign = AesCrypto.decryptWithKey("REPLACE_WITH_KEY", result);
                                AppConfig.preferences.putString("ossSign", result_sign);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void checkAppUpdate() {
        // Asks the app update service for update information. A dialog is shown only when the
        // result intent carries an ApkUpgradeInfo.
        final AppUpdateClient updateClient = JosApps.getAppUpdateClient(LauncherActivity.this);
        CheckUpdateCallBack myCallback = new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    int status = intent.getIntExtra("status", 0);
                    int rtnCode = intent.getIntExtra("failcause", 0);
                    String rtnMessage = intent.getStringExtra("failreason");
                    // 该对象如果没有数据则为空。
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // The extra is absent when there is no update; instanceof also rules out null,
                    // so no dialog is shown then.
                    if (info instanceof ApkUpgradeInfo) {
                        // 此处对更新信息进行处理。
                        Log.e("asdad", "1231231");
                        updateClient.showUpdateDialog(LauncherActivity.this, (ApkUpgradeInfo) info, false);
                    }
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
            }

            @Override
            public void onMarketStoreError(int i) {
                // 应用市场返回的错误码。
            }

            @Override
            public void onUpdateStoreError(int i) {
                // 服务器返回的错误码。
            }
        };
        updateClient.checkAppUpdate(this, myCallback);
    }

    private void setupBanner() {
        // Raw list of drawable resource ids, one per welcome page. WelcomeBannerHolder receives
        // each id as its page data.
        List array = new ArrayList<>();

        array.add(R.mipmap.welcomebgone);
        array.add(R.mipmap.welcomebgtwo);
        array.add(R.mipmap.welcomebgthree);
        array.add(R.mipmap.welcomebgfor);

        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("position", "--" + position);
                // Index 3 is the last of the four pages. There the dots are hidden and the enter
                // button appears, which is the only way forward from the banner.
                if (position == 3) {
                    banner.setIndicatorVisible(false);
                    iv_experience.setVisibility(View.VISIBLE);
                } else {
                    banner.setIndicatorVisible(true);
                    iv_experience.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        //设置指示器
        banner.setIndicatorRes(R.drawable.launcherunselectindicator, R.drawable.launcherselectindicator);
        banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);//圆点指示器对齐方式
        // Looping is off, so swiping past the last page does not wrap back to the first page and
        // skip the enter button.
        banner.setCanLoop(false);
        banner.setIndicatorVisible(true, DensityUtils.dp2px(20f));
        banner.setPages(array, new com.zhouwei.mzbanner.holder.MZHolderCreator<WelcomeBannerHolder>() {
            @Override
            public WelcomeBannerHolder createViewHolder() {
                return new WelcomeBannerHolder();
            }
        });
        banner.start();
    }

    private void initGuideItems() {
        // Adds three placeholder items with an empty title.
        for (int i = 0; i < 3; i++) {
            mList.add(new GuideItem(R.mipmap.login_bg, ""));
        }
    }

    private void routeAfterLaunch() {
        // Users who have already accepted the policy go straight to setup. Everyone else sees the
        // policy dialog first.
        if (SleafApplication.getInstance().isSys()) {
            initAfterPolicy();
        } else {
            showPrivacyPolicy();
        }
    }

    private void finishToHome() {
        openEduActivity();
    }

    private void openEduActivity() {
        // Sets exit mode 3, asks EduActivity to start itself if its own conditions allow, and then
        // always finishes the launcher.
        AppConfig.setExitMode(3);
        EduActivity.launchIfAllowed(this);
        finish();
    }

    /**
     * The context must be an Activity; the cast for the transition animation throws for any other
     * context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LauncherActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);

    }

    /**
     * Runs after the policy is accepted, either at startup or from the dialog's confirm button.
     * The update check needs a network connection, and the profile refresh needs a logged-in user.
     */
    private void initAfterPolicy() {
        if (NetworkUtils.isConnected()) {
            checkAppUpdate();
        }
        if (SleafApplication.getInstance().isLoggedIn()) {
            loadCurrentUser();
        }
        countAppLaunch();
        // The timer starts here whether or not the network calls have returned, so the ad decision
        // uses whatever is in mAdvList at the end of the two seconds.
        startSplashTimer();
        initGuideItems();
        try {
            // net_tip records whether the network tip should be shown. It is true when "seven_day"
            // is unset or zero, or when more than seven days have passed since it was stored. For
            // example, a value stored eight days ago gives true, and one stored a day ago gives
            // false.
            long sevenTime = AppConfig.preferences.getLong("seven_day", 0L);
            if (sevenTime > 0) {
                AppConfig.preferences.putBoolean("net_tip", false);
                // The seven-day span is 604,800,000 ms, which fits in an int, so the product does
                // not overflow before it is added to the long.
                if ((sevenTime + 1000 * 60 * 60 * 24 * 7) < System.currentTimeMillis()) {
                    AppConfig.preferences.putBoolean("net_tip", true);
                }
            } else {
                AppConfig.preferences.putBoolean("net_tip", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SleafApplication.getInstance().isLoggedIn()) {
            Entity user = SleafApplication.getInstance().getUserResponse();
            if (null != user) {
                ExposureReporter.trackTag(this, ((User) user.dt).id);
            }
        }
    }

    private void cancelCountdown() {
        // Stops both the two-second timer and any pending ad-countdown step. Each is checked
        // separately, so calling this twice is harmless.
        if (mCount != null) {
            mCount.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    private void handleDeepLink() {
        // A logged-out user goes through the normal start flow, and the deep-link values stay
        // cached in AppConfig.
        if (!SleafApplication.getInstance().isLoggedIn()) {
            routeAfterLaunch();
            return;
        }
        // Each branch below finishes all tracked activities, starts EduActivity, and then opens
        // the target screen on top of it. Apart from "video", each branch also needs its parameter
        // to be non-empty, otherwise the normal start flow runs.
        if ("video".equals(AppConfig.cachedAvatar)) {
            ActivityUtils.finishAll();
            EduActivity.launch(this);
            ThirdPartyClassDetailsActivity.launch(this, AppConfig.cachedVersion, AppConfig.cachedLevel);
        } else if ("h5".equals(AppConfig.cachedAvatar) && !TextUtils.isEmpty(AppConfig.cachedPhone)) {
            ActivityUtils.finishAll();
            EduActivity.launch(this);
            WebWActivity.launchWebChasing(this, AppConfig.cachedPhone, "", 0, false, false);
        } else if ("h5Title".equals(AppConfig.cachedAvatar) && !TextUtils.isEmpty(AppConfig.cachedPhone)) {
            ActivityUtils.finishAll();
            EduActivity.launch(this);
            WebWActivity.launchWebChasing(this, AppConfig.cachedPhone, "", 1, false, false);
        } else if ("live".equals(AppConfig.cachedAvatar) && !TextUtils.isEmpty(AppConfig.cachedToken)) {
            ActivityUtils.finishAll();
            EduActivity.launch(this);
            ExoSportsDateLiveActivity.startLiveActivity(this, AppConfig.cachedToken, 19);
        } else if ("jumpEduFoundation".equals(AppConfig.cachedAvatar) && !TextUtils.isEmpty(AppConfig.cachedSign)) {
            ActivityUtils.finishAll();
            EduActivity.launch(this);
            CourseUnitActivity.launch(this, "" + AppConfig.cachedSign, "", "", "");
        } else if ("jumpEduQuality".equals(AppConfig.cachedAvatar) && !TextUtils.isEmpty(AppConfig.cachedSign)) {
            ActivityUtils.finishAll();
            EduActivity.launch(this);
            EduFullScreenActivity.launchSingleVideo(this, "" + AppConfig.cachedSign, "", "2", "");
        } else if ("jumpEduCourse".equals(AppConfig.cachedAvatar) && !TextUtils.isEmpty(AppConfig.cachedSign)) {
            ActivityUtils.finishAll();
            EduActivity.launch(this);
            MxmsdetailsActivity.launch(this, "" + AppConfig.cachedSign, "");
        } else {
            routeAfterLaunch();
        }
    }

    public void showPrivacyPolicy() {
        // Closes a dialog that is already showing so the show at the end does not stack a second
        // one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View loginInfoDialogView = View.inflate(this, R.layout.ysitem, null);
        WebView webview = loginInfoDialogView.findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Offline, the page is served from cache when possible, so a previously loaded policy can
        // still be displayed.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Links tapped inside the policy page open in WebActivity. Returning true keeps the
        // embedded WebView on the policy page.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebActivity.start(LauncherActivity.this, url, "");
                return true;
            }
        });
        webview.loadUrl("https://edu.app.example/policy/appPrivacyPolicy.html");
        TextView cancle = loginInfoDialogView.findViewById(R.id.tv_cancel);
        TextView isok = loginInfoDialogView.findViewById(R.id.tv_ok);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                showAgreementDialog();
            }
        });
        // Records consent and initialises the SDKs before the dialog closes and setup runs, so
        // nothing in initAfterPolicy runs before consent is stored.
        isok.setOnClickListener(v -> {
            AppConfig.preferences.putBoolean("ISYS", true);
            SleafApplication.getInstance().initUmeng();
            SleafApplication.getInstance().initSdks();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            initAfterPolicy();
        });
        // Only the first call attaches a view. Later calls show the existing dialog, which still
        // holds the view and listeners from that first call.
        if (dialog == null) {
            dialog = alertDialogBuilder.create();
            dialog.setCancelable(false);
            //解決系統默認背景問題
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            dialog.setView(loginInfoDialogView, 0, 0, 0, 0);
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routing runs here, before the task-root check and before the layout is set; the
        // two-second timer gives the layout time to appear before the timer touches any views.
        onNewIntent(getIntent());
        // A launcher-icon start while the app already has a task just finishes this instance, so
        // the existing task is brought back rather than a second start screen being opened.
        if (!this.isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_launcher);
        if (SleafApplication.getInstance().isLoggedIn()) {
            ExposureReporter.trackCommonParams(this);
            Entity user = SleafApplication.getInstance().getUserResponse();
            // Assumes getUserResponse is non-null whenever isLoggedIn is true; a null entity would
            // throw here.
            Log.e("analysys", "analysys:" + ((User) user.dt).id);
            ExposureReporter.trackTag(this, ((User) user.dt).id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setup, and so the timer, runs only after acceptance, and this is only checked when the
        // activity is destroyed.
        if (SleafApplication.getInstance().isSys()) {
            cancelCountdown();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String scheme = intent.getScheme();
        Log.e("scheme", scheme + "---");
        // Intents without a scheme route only when this is the task root. Any other scheme, or a
        // "soldemex" intent without data, takes the normal start flow.
        if (!TextUtils.isEmpty(scheme)) {
            Uri uri = intent.getData();
            //判断是不是我们定义的scheme
            if ("soldemex".equals(scheme) && uri != null) {

                AppConfig.cachedVersion = uri.getQueryParameter("contentId");
                AppConfig.cachedLevel = uri.getQueryParameter("titleId");
                AppConfig.cachedToken = uri.getQueryParameter("liveId");
                AppConfig.cachedAvatar = uri.getQueryParameter("type");
                AppConfig.cachedPhone = uri.getQueryParameter("webUrl");
                AppConfig.cachedMobile = uri.getQueryParameter("ipId");
                AppConfig.cachedSign = uri.getQueryParameter("jumpId");
                // The deep-link fields are static and stay set until another link overwrites them.
                // handleDeepLink reads them right after this.
                AppConfig.loginPopupShown = true;
                handleDeepLink();
            } else if ("m36b5x".equals(scheme)) {
                routeAfterLaunch();
            } else {
                routeAfterLaunch();
            }
        } else if (this.isTaskRoot()) {
            routeAfterLaunch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView.canPause()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the intro video if it was paused in onPause. This does nothing when no video has
        // been set.
        if (!mVideoView.isPlaying()) {
            mVideoView.resume();
        }
        // Coming back from the advertisement page counts as the end of the ad, so the user is sent
        // home.
        if (isJumpAd) {
            enterHome();
        }
    }


    @OnClick({R.id.iv_experience, R.id.iv_ad, R.id.ll_next})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // The ad opens only for jump type 1 with a non-empty address. The countdown is
                // cancelled so it cannot navigate while the ad page is open.
                if (mAdvList.size() > 0 && mAdvList.get(0).jumpType == 1 && !TextUtils.isEmpty(mAdvList.get(0).jumpAddress)) {
                    WebActivity.startWithLauncher(LauncherActivity.this, mAdvList.get(0).jumpAddress, "", true);
                    cancelCountdown();
                    isJumpAd = true;
                }
                break;
            case R.id.iv_experience:
                iv_experience.setVisibility(View.GONE);
                // Records that the welcome pages were completed before leaving for home.
                AppConfig.preferences.putBoolean("ISWELCOME", true);
                openEduActivity();
                break;
            case R.id.ll_next:
                // The skip button stops the ad countdown first, so the pending runnable cannot
                // call enterHome a second time.
                cancelCountdown();
                openEduActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Shared exit used by the timer, the ad countdown, the video completion and onResume. Each of
     * these ends in openEduActivity, which finishes the launcher.
     */
    public void enterHome() {
        finishToHome();
    }
}
