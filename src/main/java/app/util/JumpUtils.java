package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.CornerMarkVo;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.WebActivity;
import cn.soldemex.edu.ui.activity.EduActivity;

import com.blankj.utilcode.util.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;

/**
 * 跳转相关的小工具：防重复点击、登录判断、数字格式化、小程序/网页/默认跳转、剩余空间文字、
 * 系统自动旋转设置等。
 */
public class JumpUtils {

    /** 页面跳转（启动页面）之间至少间隔的毫秒数 */
    private static final long JUMP_INTERVAL = 1000;
    /** 普通按钮点击之间至少间隔的毫秒数 */
    private static final long CLICK_INTERVAL = 500;
    /** type 为 2 的小程序跳转打开本应用自己的小程序，原始id同 EduMineFragment 里的占位 */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    // Each gate keeps the time (SystemClock.elapsedRealtime()) of the last call it let through; 0
    // means it has let nothing through yet, so the first call always passes.
    private static long lastJumpTime;
    private static long lastAllowedTime;
    private static long lastClickTime;
    private static long lastClickAllowedTime;

    /**
     * Gate of the page starters: false when the previous page jump it let through was less than
     * 1 s ago.
     */
    public static boolean canJump() {
        long now = SystemClock.elapsedRealtime();
        if (isTooSoon(lastJumpTime, now, JUMP_INTERVAL)) {
            return false;
        }
        lastJumpTime = now;
        return true;
    }

    /**
     * Gate of EduActivity.launchIfAllowed and the feedback screen: the same 1 s rule as canJump,
     * kept apart from it, so the first launch of the home screen always gets through.
     */
    public static boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (isTooSoon(lastAllowedTime, now, JUMP_INTERVAL)) {
            return false;
        }
        lastAllowedTime = now;
        return true;
    }

    /**
     * Gate of button clicks: false within 500 ms of the previous click it let through.
     */
    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (isTooSoon(lastClickTime, now, CLICK_INTERVAL)) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * The same 500 ms rule as canClick, for the download and live-room buttons.
     */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (isTooSoon(lastClickAllowedTime, now, CLICK_INTERVAL)) {
            return false;
        }
        lastClickAllowedTime = now;
        return true;
    }

    /**
     * Too soon only when the clock has moved on from the last pass by less than interval. A time
     * not after the last pass means the clock was started again or stands still (a new process, a
     * test host), and counts as not too soon; two real taps never fall in the same millisecond.
     */
    private static boolean isTooSoon(long lastTime, long now, long interval) {
        return lastTime != 0 && now > lastTime && now - lastTime < interval;
    }

    /**
     * Only checks; the callers that need it send the user to login themselves.
     */
    public static boolean isLoggedIn() {
        return SleafApplication.getInstance().isLoggedIn();
    }

    /**
     * When not logged in, the login screen is opened from the top activity (as ApiCallback does on
     * an expired token) and false is returned.
     */
    public static boolean checkLogin() {
        if (SleafApplication.getInstance().isLoggedIn()) {
            return true;
        }
        ActivityUtils.startActivity(EduLoginActivity.class);
        return false;
    }

    /**
     * Same as checkLogin.
     */
    public static boolean isLogin() {
        return checkLogin();
    }

    /**
     * 数量文字：一万以下原样，一万起以“万”为单位保留一位小数（舍去），如 12345 → "1.2万"、
     * 10000 → "1万"。空值为 "0"，不是数字的原样返回。
     */
    public static String formatCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            long number = Long.parseLong(count.trim());
            if (number < 10000) {
                return String.valueOf(number);
            }
            return new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /**
     * Same as formatCount.
     */
    public static String formatNumber(String count) {
        return formatCount(count);
    }

    /**
     * Reads key from the JSON the receiver announced in its "manufacturer" extra, as
     * ScreenprojectionFragment does; "" when there is none or the key is missing.
     */
    public static String getDeviceExtra(LelinkServiceInfo info, String key) {
        try {
            String manufacturer = "";
            for (Map.Entry<Integer, BrowserInfo> entry : info.getBrowserInfos().entrySet()) {
                if (entry.getValue().getExtras() != null) {
                    manufacturer = entry.getValue().getExtras().get("manufacturer");
                }
            }
            if (!TextUtils.isEmpty(manufacturer)) {
                return new JSONObject(manufacturer).get(key).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The view's position on the screen: {x, y} in pixels.
     */
    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Opens a WeChat mini program (release build) through the application's WeChat API; without
     * WeChat on the phone it says so, as the WeChat login does, and sends nothing.
     */
    public static void openMiniProgram(Context context, String appletId, String path) {
        if (!SleafApplication.getInstance().getWxApi().isWXAppInstalled()) {
            ToastUtils2.showToast("您还没有安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appletId; // 小程序原始id
        req.path = path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        SleafApplication.getInstance().getWxApi().sendReq(req);
    }

    /**
     * Same as openMiniProgram.
     */
    public static void openApplet(Context context, String appletId, String path) {
        openMiniProgram(context, appletId, path);
    }

    /**
     * Opens path in the app's own mini program (the H5 pages' type 2).
     */
    public static void openMiniProgramHome(Context context, String path) {
        openMiniProgram(context, MINI_PROGRAM_ID, path);
    }

    /**
     * Same as openMiniProgramHome.
     */
    public static void openMiniProgramPath(Context context, String path) {
        openMiniProgram(context, MINI_PROGRAM_ID, path);
    }

    /**
     * Opens a link (jump type 100) in the app's web screen, which shows the page's own title.
     */
    public static void openUrl(Context context, String url) {
        WebActivity.start(context, url, "");
    }

    /**
     * Same as openUrl.
     */
    public static void openWebUrl(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * A jump type this version does not know: the same "version too low" prompt the other jump
     * handlers show. OK opens the app's store page, Cancel only closes it; back and outside taps
     * do not. context must be an Activity.
     */
    public static void openDefault(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View contentView = View.inflate(context, R.layout.dialog_layout_other, null);
        TextView tvTitle = contentView.findViewById(R.id.title);
        TextView tvTitleContent = contentView.findViewById(R.id.title_content);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvOK = contentView.findViewById(R.id.tv_ok);
        tvTitle.setText("版本过低提示");
        tvTitleContent.setText("当前版本过低,暂不支持此功能,请升级至最新版本.");
        tvCancel.setText("取消");
        tvOK.setText("确认");
        tvOK.setOnClickListener(v -> {
            dialog.dismiss();
            EduActivity.openAppMarket(context, context.getPackageName());
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setView(contentView, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * Same as openDefault.
     */
    public static void jumpDefault(Context context) {
        openDefault(context);
    }

    /**
     * Same as openDefault.
     */
    public static void jumpToDefault(Context context) {
        openDefault(context);
    }

    /**
     * 剩余存储空间文字，如 "可用空间 12.3GB"。量的是应用外部文件目录所在的分区，和
     * DownloadVideoDialog 判断空间够不够时一样。
     */
    public static String getFreeSpace(Context context) {
        StatFs statfs = new StatFs(context.getExternalFilesDir(null).getPath());
        long bytes = statfs.getAvailableBytes();
        if (bytes >= 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "可用空间 %.1fGB", bytes / (1024f * 1024 * 1024));
        }
        return "可用空间 " + bytes / (1024 * 1024) + "MB";
    }

    /**
     * Same as getFreeSpace.
     */
    public static String getFreeSpaceText(Context context) {
        return getFreeSpace(context);
    }

    /**
     * Same as getFreeSpace.
     */
    public static String getFreeText(Context context) {
        return getFreeSpace(context);
    }

    /**
     * Same as getFreeSpace.
     */
    public static String getAvailableSizeText(Context context) {
        return getFreeSpace(context);
    }

    /**
     * Opens the system storage settings, where the user can free space.
     */
    public static void openStorageSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An exposure id: the user id and the given time, as "userId_time", or the time alone when
     * nobody is logged in.
     */
    public static String generateExId(long time) {
        String userId = SleafApplication.getInstance().getLoginUserId();
        return TextUtils.isEmpty(userId) ? String.valueOf(time) : userId + "_" + time;
    }

    /**
     * Same as generateExId.
     */
    public static String createExId(long time) {
        return generateExId(time);
    }

    /**
     * The network check of the starters that need a connection (as EduFullScreenActivity's).
     */
    public static boolean isNetworkReady() {
        return NetworkUtils.isConnected();
    }

    /**
     * The system auto-rotate setting: 1 when the screen follows the sensor, 0 when it is locked.
     */
    public static int getAutoRotate() {
        return Settings.System.getInt(SleafApplication.getInstance().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    /** Same as getAutoRotate. */
    public static int getStatus() {
        return getAutoRotate();
    }

    /** Same as getAutoRotate. */
    public static int getRotationSetting() {
        return getAutoRotate();
    }

    /** Same as getAutoRotate. */
    public static int getRotateMode() {
        return getAutoRotate();
    }

    /** Same as getAutoRotate. */
    public static int getScreenMode() {
        return getAutoRotate();
    }

    /** Same as getAutoRotate. */
    public static int getOrientationMode() {
        return getAutoRotate();
    }

    /** Same as getAutoRotate. */
    public static int getAutoRotateSetting() {
        return getAutoRotate();
    }

    /**
     * A failed request's message is not shown once the screen is closing or gone.
     */
    public static boolean shouldHideToast(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Shows the corner mark on textView when it has both background colours and a name colour, and
     * hides textView otherwise (also for a null mark).
     */
    public static void showCornerMark(TextView textView, CornerMarkVo cornerMarkVo, float radius) {
        if (cornerMarkVo != null && !TextUtils.isEmpty(cornerMarkVo.getBackgroundLeftColor())
                && !TextUtils.isEmpty(cornerMarkVo.getBackgroundRightColor())
                && !TextUtils.isEmpty(cornerMarkVo.getNameColor())) {
            CornerMarkDrawer.draw(cornerMarkVo.getBackgroundLeftColor(), cornerMarkVo.getBackgroundRightColor(),
                    cornerMarkVo.getNameColor(), cornerMarkVo.getCornerMarkName(), radius, textView);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showCornerMark.
     */
    public static void applyCornerMark(TextView textView, CornerMarkVo cornerMarkVo, float radius) {
        showCornerMark(textView, cornerMarkVo, radius);
    }

    /**
     * Sizes imageView to the screen width less margin (the total horizontal margin, in pixels), at
     * the height/width ratio of the image. Sizes that are missing, not numbers or not positive
     * leave the view as it is.
     */
    public static void setImageSize(ImageView imageView, String height, String width, int margin) {
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(width)) {
            return;
        }
        try {
            float imageHeight = Float.parseFloat(height);
            float imageWidth = Float.parseFloat(width);
            if (imageHeight <= 0 || imageWidth <= 0) {
                return;
            }
            int viewWidth = imageView.getResources().getDisplayMetrics().widthPixels - margin;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = viewWidth;
            params.height = (int) (viewWidth * imageHeight / imageWidth);
            imageView.setLayoutParams(params);
        } catch (NumberFormatException e) {
            Log.e("JumpUtils", "image size: " + width + "x" + height);
        }
    }

    /**
     * 滤镜效果图：the app's grayscale thumbnail filter (GrayscaleThumbnailTransformation).
     */
    public static Bitmap filterBitmap(Bitmap bitmap) {
        return new GrayscaleThumbnailTransformation().transform(bitmap, 0, 0);
    }
}
