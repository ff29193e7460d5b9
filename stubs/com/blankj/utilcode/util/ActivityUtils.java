// Stand-in for com.blankj.utilcode.util.ActivityUtils (AndroidUtilCode), written for this project:
// the top activity, starting activities and finishing them all, over the stack that
// com.blankj.utilcode.util.Utils keeps.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/** Needs Utils.init (it tracks activities from then on). */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** getTopActivity: the activity created or resumed last that is not finishing, or null. */
    public static Activity getTopActivity() {
        for (Activity activity : Utils.getActivityList()) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** startActivity(Class): from the top activity, or from the application as a new task. */
    public static void startActivity(Class<? extends Activity> cls) {
        Context from = from();
        startActivity(new Intent(from, cls));
    }

    /** startActivity(Intent): from the top activity, or from the application as a new task. */
    public static void startActivity(Intent intent) {
        Context from = from();
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** finishAllActivities: finishes every live activity, the top one first. */
    public static void finishAllActivities() {
        List<Activity> activities = Utils.getActivityList();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private static Context from() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }
}
