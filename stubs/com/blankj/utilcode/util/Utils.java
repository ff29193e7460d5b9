// Stand-in for com.blankj.utilcode.util.Utils (AndroidUtilCode), written for this project: holds the
// application Context the context-less utilities need, and keeps the stack of live activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application must call {@link #init(Application)} from its onCreate: NetworkUtils,
 * ToastUtils and the other utilities (SPUtils, ActivityUtils, AppUtils, ...) take
 * their Context from here. KeyboardUtils also fills it from the first Activity or View it is
 * handed, if init was not called before.
 */
public final class Utils {

    private static Application sApp;
    /** Live activities, the most recently created or resumed last. Main thread only. */
    private static final LinkedList<Activity> sActivities = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks sCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    sActivities.remove(activity);
                }
            };

    private Utils() {
    }

    /**
     * Keeps the application and starts tracking its activities. Calling it again with the same
     * application does nothing; a different application (a test host makes one per test)
     * replaces the old one, with its activity stack and network listeners.
     */
    public static synchronized void init(Application application) {
        if (application == null || application == sApp) {
            return;
        }
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(sCallbacks);
            sActivities.clear();
            NetworkUtils.forget();
        }
        sApp = application;
        application.registerActivityLifecycleCallbacks(sCallbacks);
    }

    /** The application given to init (or found from a Context); throws if there is none yet. */
    public static Application getApp() {
        Application app = sApp;
        if (app == null) {
            throw new IllegalStateException("AndroidUtilCode stand-in: call "
                    + "com.blankj.utilcode.util.Utils.init(Application) from Application.onCreate");
        }
        return app;
    }

    /** Activities that are alive, the top one first. */
    public static List<Activity> getActivityList() {
        List<Activity> list = new ArrayList<>(sActivities);
        java.util.Collections.reverse(list);
        return list;
    }

    /** Lazy hook-up from a Context handed to a utility; an Activity given here is tracked too. */
    static void attach(Context context) {
        if (context == null) {
            return;
        }
        if (sApp == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            }
        }
        if (context instanceof Activity && !sActivities.contains(context)
                && !((Activity) context).isFinishing()) {
            sActivities.addLast((Activity) context);
        }
    }

    private static void moveToTop(Activity activity) {
        sActivities.remove(activity);
        sActivities.addLast(activity);
    }
}
