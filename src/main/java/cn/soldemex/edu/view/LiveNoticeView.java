/*
 * Shows a closable live-room notice with a picture, a title and a 20-second countdown, and sends a
 * tap to the screen that the bound message names. setData stores the LiveMessage, fills the views
 * and starts countdownRunnable on the view's Handler. Each tick posts the next one a second later,
 * until the count passes zero and the select listener's onDismiss runs. A tap copies the message's
 * fields into the public fields, and handleNoticeClick then switches on jumpType to launch an
 * activity, hand the URL to the listeners, fetch live info or show an upgrade dialog. setData must
 * run before any tap, because the click handler reads message directly.
 */
package cn.soldemex.edu.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.ui.BpShopActivity;
import cn.soldemex.edu.ui.ExoSportsDateLiveActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

import com.blankj.utilcode.util.NetworkUtils;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CastManager;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import app.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LiveNoticeView extends RelativeLayout {

    public Context context;
    public ImageView icon;
    public LiveMessage message;
    public LinearLayout lin_close;
    public LinearLayout lin_notice;
    public FragmentManager bindCallback;
    public String dataTag;
    public OnSelectListener selectListener;
    public OnWebHalfListener webHalfListener;
    public TextView tv_notice_msg_name;
    public TextView tv_num;
    public String appletId;
    public String appletPath;
    /**
     * A value of 1 means the tap navigates only for a logged-in user; the click handler copies
     * this from the message on every tap.
     */
    public int forceLogin = 0;
    public int displayType;
    public int contentMode;
    public int jumpType;
    public String pushUrl, title;
    public String titleId;
    public String ipId;
    public String jumpId;
    /**
     * Seconds left on screen; setData and setNum reset it to 20, and countdownRunnable counts it
     * down to -1.
     */
    public int countdown = 20;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the view, so ticks and
     * tv_num updates run on that thread.
     */
    public Handler handler = new Handler();
    public String contentTopicId;

    public String displayTitle;
    public int flag;
    public String sectionName;
    public String styleString;

    public LiveNoticeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LiveNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    public LiveNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    // Ticks once per second; when the countdown runs out the notice is dismissed.
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked count: setData shows 20s, and the first tick one second later shows 19s. The
            // tick that reaches 0 still shows 0s and posts again; the next tick reaches -1 and
            // dismisses instead of posting, about 21 seconds after setData.
            countdown--;
            if (countdown == -1) {
                // Also drops any other pending copy of this runnable, so no tick runs after the
                // dismiss.
                handler.removeCallbacks(countdownRunnable);
                if (selectListener != null) {
                    selectListener.onDismiss();
                }
            } else {
                tv_num.setText(countdown + "s");
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    public OnWebHalfListener getOnWebHalfListener() {
        return webHalfListener;
    }

    /**
     * All three constructors call this, so the child views exist before setData touches them. The
     * layout is inflated with this view as its attached parent.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.livenotice, this, true);
        icon = view.findViewById(R.id.iv);
        tv_notice_msg_name = view.findViewById(R.id.tv_notice_msg_name);
        tv_num = view.findViewById(R.id.tv_num);
        lin_close = view.findViewById(R.id.lin_close);
        lin_notice = view.findViewById(R.id.lin_notice);
        lin_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the countdown first keeps a later tick from calling onDismiss a second
                // time.
                handler.removeCallbacks(countdownRunnable);
                if (selectListener != null) {
                    selectListener.onDismiss();
                }
            }
        });
        lin_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears of the tap before any navigation, even when the forceLogin
                // check below then does nothing.
                if (selectListener != null) {
                    selectListener.onNoticeSelected();
                }
                // These fields are read from the message at tap time, and handleNoticeClick reads
                // them rather than the message.
                displayType = message.getDisplayType();
                jumpType = message.getJumpType();
                pushUrl = message.getPushUrl();
                titleId = message.getTitleId();
                title = message.getTitle();
                jumpId = message.getJumpId();
                forceLogin = message.getForceLogin();
                // A null or empty topic id and a null or empty ip id each become an empty string.
                contentTopicId = message.getContentTopicId() != null && !TextUtils.isEmpty(message.getContentTopicId()) ? message.getContentTopicId() : "";
                ipId = message.getIpId() != null && !TextUtils.isEmpty(message.getIpId()) ? message.getIpId() : "";
                // Falls back to 1 when the mode is null or empty; a non-numeric string makes
                // Integer.parseInt throw NumberFormatException inside this click handler.
                contentMode = message.getContentMode() != null && !TextUtils.isEmpty(message.getContentMode()) ? Integer.parseInt(message.getContentMode()) : 1;
                displayTitle = message.getTitle();
                flag = 0;
                sectionName = "直播间公告";
                styleString = message.getStyleString();
                appletId = message.getAppletId();
                appletPath = message.getAppletPath();
                // Notices that force login only open for a logged-in user
                if (forceLogin == 1) {
                    // A tap from a user who is not logged in only notifies the select listener.
                    if (SleafApplication.getInstance().isLoggedIn()) {
                        handleNoticeClick();
                    }
                } else {
                    handleNoticeClick();
                }

            }
        });
    }

    /**
     * Binds a message and restarts the countdown. Pending ticks are removed first, so a repeated
     * call does not leave two chains that would each decrement countdown.
     */
    public void setData(LiveMessage message, FragmentManager bindCallback, String dataTag) {

        this.message = message;
        this.bindCallback = bindCallback;
        this.dataTag = dataTag;

        // A null or empty title is shown as empty text.
        tv_notice_msg_name.setText(message.getTitle() != null && !TextUtils.isEmpty(message.getTitle()) ? message.getTitle() :"");
        if (handler != null) handler.removeCallbacks(countdownRunnable);
        ImageLoader.loadChildModeImage(context, icon, message.getPicAddress());
        countdown = 20;
        tv_num.setText("20s");
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Restarts the 20-second countdown for the current message, using the same reset that setData
     * performs.
     */
    public void setNum() {
        countdown = 20;
        tv_num.setText("20s");
        if (handler != null) handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnWebHalfListener(OnWebHalfListener listener) {
        this.webHalfListener = listener;
    }


    /**
     * With no network connection, only a toast appears. Otherwise the jumpType code picks the
     * target, and a code not listed falls through to the upgrade dialog.
     */
    private void handleNoticeClick() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }
        switch (jumpType) {
            case 19:
                CastManager.getInstance().setPlaySource(displayTitle);
                ExoSportsDateLiveActivity.startLiveActivity(context, jumpId, jumpType);
                break;
            case 9:
                // When displayType is 1, the URL goes to the select listener and then to the
                // half-screen listener, which is called only if a select listener is also set.
                // Otherwise a full WebWActivity opens. Cases 9 and 26 differ only in the fourth
                // launch argument, 0 here and 1 there.
                if (displayType == 1) {
                    if (selectListener != null) {
                        selectListener.onPushUrl(pushUrl);
                        if (webHalfListener != null) {
                            webHalfListener.onWebHalfOpen(pushUrl, displayTitle);
                        }
                    }
                } else {
                    WebWActivity.launchWebWithChild(getContext(), pushUrl, title, 0, false, false, true);
                }
                break;
            case 2:
                ThirdPartyClassDetailsActivity.launch(context, jumpId, titleId, false);
                break;
            case 18: //商城跳转
                BpShopActivity.start(context, pushUrl);
                break;
            case 27: //小程序
                // An empty applet id ends the tap with no feedback.
                if (TextUtils.isEmpty(appletId)) return;
                JumpUtils.openApplet(getContext(), appletId, appletPath);
                break;
            case 26:
                if (displayType == 1) {
                    if (selectListener != null) {
                        selectListener.onPushUrl(pushUrl);
                        if (webHalfListener != null) {
                            webHalfListener.onWebHalfOpen(pushUrl, displayTitle);
                        }
                    }
                } else {
                    WebWActivity.launchWebWithChild(getContext(), pushUrl, title, 1, false, false, true);
                }
                break;
            case 11:
                // With no push URL, the live room is looked up by jumpId over the network;
                // otherwise the URL plays full screen directly. Both branches first set the cast
                // play source to the notice title.
                if (TextUtils.isEmpty(pushUrl)) {
                    CastManager.getInstance().setPlaySource(displayTitle);
                    jumpToLiveById(jumpId);
                } else {
                    CastManager.getInstance().setPlaySource(displayTitle);
                    TestFullScreenActivity.launchJumpUrl(getContext(), pushUrl, title, true);
                }
                break;
            case 100:
                JumpUtils.openUrl(getContext(), pushUrl);
                break;
            default:
                showLowVersionDialog();
                break;
        }
    }

    /**
     * Kept so the button handlers can dismiss it. Both buttons set it back to null, so the next
     * call to showLowVersionDialog builds a new dialog.
     */
    public AlertDialog dialog = null;

    /**
     * Builds an upgrade prompt that cannot be cancelled from the dialog_layout_other layout.
     * Confirm dismisses it and opens this app's store page; cancel only dismisses it.
     */
    private void showLowVersionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.dialog_layout_other, null);
        TextView tv_title = dialogView.findViewById(R.id.title);
        tv_title.setText("版本过低提示");
        TextView tv_content = dialogView.findViewById(R.id.title_content);
        tv_content.setText("当前版本过低,暂不支持此功能,请升级至最新版本.");
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setText("取消");
        TextView tv_confirm = dialogView.findViewById(R.id.tv_ok);
        tv_confirm.setText("确认");
        tv_confirm.setOnClickListener((v) -> {
            dialog.dismiss();
            dialog = null;
            openMarket(context, DeviceUtils.getAppPackageName());
        });
        tv_cancel.setOnClickListener((v) -> {
            dialog.dismiss();
            dialog = null;
        });

        // A dialog still held from an earlier call is shown again as it is, with the view it was
        // built with.
        if (dialog == null) {
            dialog = builder.create();
            dialog.setCancelable(false);
            // A default ColorDrawable has colour 0, which is fully transparent, so only the custom
            // layout's own background shows; getWindow() must be non-null here.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            // Zero spacing on every side lets the custom view fill the dialog to its edges.
            dialog.setView(dialogView, 0, 0, 0, 0);
        }
        dialog.show();

    }

    /**
     * Returns at once when JumpUtils.canJump() is false. Otherwise it posts the id as JSON, and on
     * success it opens full-screen live playback with the parsed bean.
     */
    private void jumpToLiveById(final String jump_id) {
        if (!JumpUtils.canJump()) return;
        final Map<String, Object> parMap = new HashMap<>();
        parMap.put("id", jump_id);
        ApiClient.postJson(false, "https://api.learning.example/cms/api/live/info/idV2", parMap, new ApiCallback() {
            @Override
            public void onFail(String message) {
                // The failure message from the callback is shown as it is.
                ToastUtils2.showShortToast(message);
            }

            @Override
            public void onSuccess(String result) {
                Entity<LiveInfoBean> data = LiveInfoBean.parse(result);
                // The requested id is stored on the parsed bean as jumpId before the launch.
                data.dt.jumpId = jump_id;
                TestFullScreenActivity.launchLive(getContext(), data.dt, true);
            }
        });
    }

    /**
     * If no installed app handles the market scheme, ActivityNotFoundException is caught and only
     * its stack trace is printed.
     */
    public void openMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * onNoticeSelected runs on every tap, onPushUrl runs for the displayType 1 web cases, and
     * onDismiss runs on close or when the countdown ends.
     */
    public interface OnSelectListener {
        void onNoticeSelected();

        void onPushUrl(String url);

        void onDismiss();
    }

    /**
     * The notice title is passed as the second argument.
     */
    public interface OnWebHalfListener {
        void onWebHalfOpen(String clickUrl, String adId);
    }


}
