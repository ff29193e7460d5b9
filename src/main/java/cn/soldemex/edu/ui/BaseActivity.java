/*
 * Shared base for the app's activities. On creation it records itself as activity and context,
 * registers with the app EventBus, sets the status bar style and, when the application's isSys()
 * is true, listens for connectivity broadcasts to toast network changes. It also pins the font
 * scale to 1, binds Butter Knife views in setContentView, adds an exit transition to finish, and
 * offers loading-dialog helpers that the back key and onPause close. onDestroy undoes the EventBus
 * and receiver registrations made in onCreate.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;

import app.dialog.CalendarWriter;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.EventBus;
import app.util.ToastUtils2;
import app.util.DeviceUtils;

import g.o.d.a.c_2;

@SuppressLint("Registered")
public class BaseActivity extends SlideBackActivity {

    public Activity activity;
    /**
     * 网络广播接收是否已注册
     */
    public boolean receiverRegistered;
    public Context context;


    @Override
    public void finish() {
        super.finish();

        // Applied after super.finish so every subclass leaves with the same exit animation.
        overridePendingTransition(R.anim.activity_out_enter, R.anim.activity_out_exit);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Any font scale other than the default is reset on each call, e.g. 1.3 becomes 1, so sp
        // text sizes never follow the system font setting.
        if (config.fontScale != 1)//非默认值
        {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    //代码置灰
    private void applyGrayscale() {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every color gray; the filter covers the whole window through a
        // hardware layer.
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public void onBackPressed() {
        // While the loading dialog is showing, back closes it and the activity stays open.
        if (CalendarWriter.isShowing() || CalendarWriter.isShowing()) {
            CalendarWriter.dismiss();
            CalendarWriter.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        EventBus.getInstance().register(this);
        c_2.i_4.a(this).f(true).h(null).a(false).c(false).e(null).b().r();
        // Light status bar with dark icons unless AppConfig.isTypeOne(); applyStatusBarStyle makes
        // the same choice for subclasses to reapply.
        setStatusBarStyle(this, !AppConfig.isTypeOne());
        if (SleafApplication.getInstance().isSys()) {
            registerNetworkReceiver();
        }
    }

    public void showLoading() {
        // Posted to the UI thread, so it may be called from any thread.
        runOnUiThread(() -> CalendarWriter.write(this));
    }

    /**
     * Also posted to the UI thread; an exception while closing the dialog is printed and never
     * reaches the caller.
     */
    public void dismissLoading() {
        runOnUiThread(() -> {
            try {
                CalendarWriter.dismiss();
                CalendarWriter.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Empty hook run before a list load; subclasses may override it.
     */
    public void beforeLoad() {

    }

    @SuppressLint("InlinedApi")
    public void setStatusBarStyle(Activity context, boolean hasFocus) {
        View decorView = context.getWindow().getDecorView();
        if (hasFocus) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        } else {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    public void applyStatusBarStyle() {
        if (AppConfig.isTypeOne()) {
            setStatusBarStyle(this, false);
        } else {
            setStatusBarStyle(this, true);
        }
    }

    public void unregisterNetworkReceiver() {
        try {
            if (networkReceiver != null && receiverRegistered) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerNetworkReceiver() {
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                return;
            }
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Counted as lost unless an active network is reported available; a missing service,
            // no active network or an exception all leave it lost.
            boolean connectionLost = true;
            if (conMan != null) {
                try {
                    if (conMan.getActiveNetworkInfo() != null) {
                        connectionLost = !conMan.getActiveNetworkInfo().isAvailable();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connectionLost) {
                int direction = DeviceUtils.getNetworkType();
                // The last network type is kept in CastManager's page index; a toast appears only
                // when the current type differs, so repeated broadcasts for the same state stay
                // silent.
                if (CastManager.getInstance().getPageIndex() != direction) {
                    ToastUtils2.showToast("网络连接断开");
                }
            } else {
                int direction = DeviceUtils.getNetworkType();
                if (CastManager.getInstance().getPageIndex() != direction) {
                    // On reconnect only type 0 gets the non-Wi-Fi data warning.
                    if (direction == 0) {
                        ToastUtils2.showToast("当前为非Wi-Fi环境，请注意流量消耗");
                    }
                }
            }
            // Stored after every broadcast so the next one compares against the current type.
            CastManager.getInstance().setPageIndex(DeviceUtils.getNetworkType());
        }
    };

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
        // Same isSys() test as in onCreate, so the receiver is unregistered only where it was
        // registered.
        if (SleafApplication.getInstance().isSys()) {
            unregisterNetworkReceiver();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here makes any subclass's @BindView fields usable right after setContentView
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        CalendarWriter.dismiss();
        CalendarWriter.dismiss();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
