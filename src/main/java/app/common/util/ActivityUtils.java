package app.common.util;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;

/**
 * Activity 栈操作, over the activities com.blankj.utilcode.util.Utils tracks (needs Utils.init).
 */
public class ActivityUtils {

    /**
     * The activity created or resumed last that is still alive, or null
     */
    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    /**
     * From the top activity, or from the application as a new task
     */
    public static void startActivity(Class<? extends Activity> clazz) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(clazz);
    }

    /**
     * 关闭所有 Activity
     */
    public static void finishAllActivities() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    public static void finishAll() {
        finishAllActivities();
    }

    /**
     * Finishes every live activity of that class
     */
    public static void finishActivity(Class<? extends Activity> clazz) {
        for (Activity activity : Utils.getActivityList()) {
            if (activity.getClass().equals(clazz) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
