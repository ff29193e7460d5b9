/*
 * Shows the battery charge as a percentage label followed by an icon, kept current by a receiver
 * for the battery-changed broadcast. The receiver is registered on the stored context when the
 * view is attached and unregistered when it is detached, so the two calls stay paired on that same
 * context. Each broadcast computes a percent and writes it to the label. It then passes the
 * percent and the charging status to updateBattery, which picks a charging icon, a level icon or a
 * fixed icon.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soldemex.R;

/**
 * 显示电池状态的控件
 */
public class BatteryState extends LinearLayout {

    public Context context;
    /**
     * 电池图标
     */
    public ImageView batteryIcon = null;

    /**
     * 文字
     */
    public TextView percentText = null;

    /**
     * 注册广播以获得电池电量变化信息
     */
    public IntentFilter fliter = new IntentFilter("android.intent.action.BATTERY_CHANGED");

    /**
     * 接收电池信息改变的反馈更新电池状态
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 取得当前电池电量
            int level = intent.getIntExtra("level", -1);
            // 取得最大电池容量
            int scale = intent.getIntExtra("scale", -1);
            // 取得充电状态
            int status = intent.getIntExtra("status", -1);
            // Stays -1 when the broadcast lacks level or scale, or when scale is 0; the label then
            // reads "-1%" and both icon lookups return the unknown icon.
            int percent = -1;
            if (level >= 0 && scale > 0) {
                // Integer arithmetic truncates: level 45 of scale 50 gives 90, and level 33 of
                // scale 70 gives 47.
                percent = level * 100 / scale;
            }
            percentText.setText(percent + "%");
            // 更新电池显示信息
            updateBattery(percent, status);
        }
    };

    /**
     * 电池图标改变时的资源图标数组
     */
    public int[] levelIcons = new int[]{
            R.mipmap.stat_sys_battery_0,
            R.mipmap.stat_sys_battery_10,
            R.mipmap.stat_sys_battery_20,
            R.mipmap.stat_sys_battery_40,
            R.mipmap.stat_sys_battery_60,
            R.mipmap.stat_sys_battery_80,
            R.mipmap.stat_sys_battery_100
    };

    /**
     * 充电中的不同图标动画
     */
    public int[] chargeIcons = {
            R.mipmap.stat_sys_battery_charge_anim0,
            R.mipmap.stat_sys_battery_charge_anim1,
            R.mipmap.stat_sys_battery_charge_anim2,
            R.mipmap.stat_sys_battery_charge_anim3,
            R.mipmap.stat_sys_battery_charge_anim4,
            R.mipmap.stat_sys_battery_charge_anim5
    };

    /**
     * 充电时，根据充电剩余百分比返回图标
     */
    private int getChargingIcon(int batteryPercent) {
        // The six charging icons cover 0–9, 10–19, 20–39, 40–59, 60–79 and 80–100; anything
        // outside 0–100 gets the unknown icon.
        if ((batteryPercent >= 0) && (batteryPercent < 10)) {
            return chargeIcons[0];
        } else if ((batteryPercent >= 10) && (batteryPercent < 20)) {
            return chargeIcons[1];
        } else if ((batteryPercent >= 20) && (batteryPercent < 40)) {
            return chargeIcons[2];
        } else if ((batteryPercent >= 40) && (batteryPercent < 60)) {
            return chargeIcons[3];
        } else if ((batteryPercent >= 60) && (batteryPercent < 80)) {
            return chargeIcons[4];
        } else if ((batteryPercent >= 80) && (batteryPercent <= 100)) {
            return chargeIcons[5];
        }
        return R.mipmap.stat_sys_battery_unknown;
    }

    /**
     * 未充电状态时，根据剩余电池百分比，返回电池相应图标
     */
    private int getLevelIcon(int batteryPercent) {
        // Zero gets its own empty icon, while 1–9 already maps to levelIcons[1], the 10 icon; 55
        // returns levelIcons[4], the 60 icon. Values outside 0–100 fall through to the unknown
        // icon.
        if (batteryPercent == 0) {
            //Empty battery
            return levelIcons[0];
        } else if ((batteryPercent > 0) && (batteryPercent < 10)) {
            return levelIcons[1];
        } else if ((batteryPercent >= 10) && (batteryPercent < 20)) {
            return levelIcons[2];
        } else if ((batteryPercent >= 20) && (batteryPercent < 40)) {
            return levelIcons[3];
        } else if ((batteryPercent >= 40) && (batteryPercent < 60)) {
            return levelIcons[4];
        } else if ((batteryPercent >= 60) && (batteryPercent < 80)) {
            return levelIcons[5];
        } else if ((batteryPercent >= 80) && (batteryPercent <= 100)) {
            return levelIcons[6];
        }
        return R.mipmap.stat_sys_battery_unknown;
    }

    public BatteryState(Context context) {
        this(context, null);
    }

    public BatteryState(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryState(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        this.context = context;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Children are laid out left to right and centred, so the label added first sits to the
        // left of the icon.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (batteryIcon == null) {
            batteryIcon = new ImageView(context);
        }
        if (percentText == null) {
            percentText = new TextView(context);
        }
        percentText.setTextColor(Color.WHITE);
        percentText.setPadding(0, 5, 15, 5);
        percentText.setGravity(Gravity.CENTER);
        addView(percentText);
        addView(batteryIcon);
    }

    /**
     * 根据电池变化信息的状态和电池百分比更新电池控件状态
     */
    public void updateBattery(int percent, int status) {
        // Any status other than these five leaves the icon unchanged; FULL and UNKNOWN ignore
        // percent.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: // 充电中...
                batteryIcon.setBackgroundResource(getChargingIcon(percent));
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:// 未充电
                batteryIcon.setBackgroundResource(getLevelIcon(percent));
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: // 充电停止
                batteryIcon.setBackgroundResource(getLevelIcon(percent));
                break;
            case BatteryManager.BATTERY_STATUS_FULL: // 充电完成
                batteryIcon.setBackgroundResource(R.mipmap.stat_sys_battery_100);
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN: // 未知状态
                batteryIcon.setBackgroundResource(R.mipmap.stat_sys_battery_unknown);
                break;
        }
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        // The battery broadcast is sticky, so the receiver gets the current state right after
        // registering and the label fills in without waiting for a change.
        super.onAttachedToWindow();
        // 注册电池状态监听器
        context.registerReceiver(batteryReceiver, fliter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each detach must follow an attach on the same context, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(batteryReceiver);
    }

}
