/*
 * Shows first-run guide overlays built with the NewbieGuide library and remembers, per guide type,
 * whether each one has been seen. Each show method first calls shouldShowGuide, which reads a
 * boolean from the "soldemex" SPUtils store and defaults to true. It then builds one or more
 * GuidePage objects, adds them to a Controller labelled "guide1", resets that label and shows it.
 * The seen flag is set to false from a page's inflate callback, or for the live guide before
 * building, so a guide keeps appearing until its marking step is reached. The preferences and
 * cancelable fields are static and shared across calls.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.soldemex.R;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.SPUtils;

/**
 * 新手引导管理工具类
 * 用于管理应用中所有新手引导的展示逻辑
 */
public class GuideOverlay {

    // 引导类型常量定义
    public static final String GUIDE_HOME = "guide_home";
    /**
     * Each of these values, whether a caller passes it as guideType or a show method uses it
     * directly, is also the preference key that stores that guide's seen flag. Changing a value
     * makes the guide appear again for users who already saw it.
     */
    public static final String GUIDE_CHANGE_GRADE = "guide_change_grade";
    public static final String GUIDE_HOME_LIVE = "guide_home_live";
    public static final String GUIDE_HOME_MINE = "guide_home_mine";
    public static final String GUIDE_VIDEO = "guide_video";
    public static final String GUIDE_VIDEO_BUTTON = "guide_video_button";
    public static final String GUIDE_VIDEO_CLASS = "guide_video_class";
    public static final String GUIDE_VIDEO_CLASS_LIST = "guide_video_class_list";
    public static final String GUIDE_LIVE = "guide_live";
    public static final String GUIDE_BASE_STUDY = "guide_base_study";
    public static final String GUIDE_STUDY_SPEED = "guide_study_speed";
    public static final String GUIDE_STUDY_CHANGE = "guide_study_change";
    public static final String GUIDE_LIVING_LIST = "guide_living_list";

    // 偏好设置存储
    public static SPUtils preferences = SPUtils.getInstance("soldemex");
    /**
     * Passed to the builder's alwaysShow by the show methods that read it. Because it is public
     * and static, a change made anywhere applies to every guide built afterwards.
     */
    public static boolean cancelable = false;

    /**
     * 将dp值转换为px值
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds half up by adding 0.5 before the int cast. For example, 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 根据引导类型获取对应的布局ID
     */
    public static int getItemLayout(String guideType) {
        // Maps the type to an index first: GUIDE_LIVING_LIST gives 1, and every other type,
        // including GUIDE_VIDEO_CLASS_LIST, keeps 0. A null guideType makes the string switch
        // throw NullPointerException.
        int index = 0;
        switch (guideType) {
            case GUIDE_VIDEO_CLASS_LIST:
                index = 0;
                break;
            case GUIDE_LIVING_LIST:
                index = 1;
                break;
        }
        int layoutId;
        // Index 1 selects the living-list layout. Any other index falls to the default
        // video-class-list layout, so an unrecognised guide type still gets a layout.
        switch (index) {
            case 1:
                layoutId = R.layout.item_guide_living_list;
                break;
            default:
                layoutId = R.layout.item_guide_video_class_list;
                break;
        }
        return layoutId;
    }

    /**
     * 判断是否需要显示指定类型的引导
     */
    public static boolean shouldShowGuide(String guideType) {
        // Every show method returns early when this is false. The step callbacks and setGuideShown
        // pass the same key to preferences.put.
        return preferences.getBoolean(guideType, true);
    }

    /**
     * 显示基础学习引导
     */
    public static void showBaseStudyGuide(final Activity activity,
                                          final View targetView,
                                          final TextView semesterView) {
        // 检查是否需要显示引导
        if (!shouldShowGuide(GUIDE_BASE_STUDY)) {
            return;
        }

        // 创建基础学习引导项
        GuidePage speedGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_base_study)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // 第一步完成，等待第二步
                    }
                });

        // 创建切换学期引导项
        GuidePage changeGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_base_change_term)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // The seen flag is cleared only when this second page inflates. The first
                        // page's callback writes nothing, so leaving before this page keeps the
                        // guide pending for next time.
                        Log.e("MyTag", "播放器引导完成");
                        preferences.put(GUIDE_BASE_STUDY, false);
                        // Copies the semester text as it reads when this page inflates, not when
                        // the method was called, into the overlay's tv_semester.
                        TextView tv = (TextView) view.findViewById(R.id.tv_semester);
                        tv.setText(semesterView.getText().toString());

                    }
                });

        // 构建并显示引导
        Controller dialog = com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide1")
                .setShowCounts(3)
                .alwaysShow(cancelable)
                .addGuidePage(speedGuide)
                .addGuidePage(changeGuide)
                .build();

        // Every guide in this class uses the label "guide1". Resetting it just before show clears
        // the library's stored record for that label, so the preference flag checked above decides
        // whether the guide appears, not the setShowCounts limit.
        dialog.resetLabel("guide1");
        dialog.show();
    }

    /**
     * 更新引导状态
     */
    public static void setGuideShown(String guideType, boolean shown) {
        // Writes under the same key that shouldShowGuide reads: false suppresses that guide, and
        // true makes it show again on the next call.
        preferences.put(guideType, shown);
    }

    /**
     * 显示我的底部导航引导
     */
    public static void showHomeMineGuide(final Activity activity,
                                         final View targetView,
                                         final String guideType) {
        // 检查是否需要显示引导
        if (!shouldShowGuide(guideType)) {
            return;
        }

        // 创建底部导航引导项
        GuidePage mineGuide = GuidePage.newInstance()
                .addHighLight(targetView)
                .setLayoutRes(R.layout.item_guide_home_mine)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // With a single page, the caller-supplied key is cleared as soon as the
                        // guide is actually displayed, not when the method is called.
                        preferences.put(guideType, false);
                    }
                });

        // 构建并显示引导
        Controller dialog = com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide1")
                .setShowCounts(1)
                .alwaysShow(cancelable)
                .addGuidePage(mineGuide)
                .build();

        dialog.resetLabel("guide1");
        dialog.show();
    }

    /**
     * 显示列表项引导
     */
    public static void showListGuide(final Activity activity, final String guideType) {
        // 检查是否需要显示引导
        if (!shouldShowGuide(guideType)) {
            return;
        }

        // 根据引导类型获取对应的布局
        int layoutId = getItemLayout(guideType);

        // 创建列表项引导
        GuidePage listGuide = GuidePage.newInstance()
                .setLayoutRes(layoutId)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // Clears the same key that chose the layout, so the living-list and
                        // video-class-list guides are tracked separately even though both go
                        // through this method.
                        preferences.put(guideType, false);
                    }
                });

        // 构建并显示引导
        Controller dialog = com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide1")
                .setShowCounts(1)
                .alwaysShow(cancelable)
                .addGuidePage(listGuide)
                .build();

        dialog.resetLabel("guide1");
        dialog.show();
    }

    /**
     * 显示首页引导（完整版，包含切换年级、直播和我的三个引导项）
     */
    public static void showHomeGuide(final Activity activity,
                                     final TextView gradeView,
                                     final View liveView, View mineView) {
        // 检查是否需要显示引导
        if (!shouldShowGuide(GUIDE_HOME)) {
            return;
        }

        // 创建切换年级引导项
        GuidePage gradeGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_change_grade)
                .setEverywhereCancelable(true)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    // Fills the overlay's text view with the grade label as it reads at inflate
                    // time. This page sets no background colour, so it gets the library's default,
                    // unlike the gray pages after it.
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // 获取布局中的视图组件
                        view.findViewById(R.id.view);
                        TextView textView = view.findViewById(butterknife.R.id.text);
                        textView.setText(gradeView.getText().toString());

                    }
                });

        // 创建直播引导项
        GuidePage liveGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_home_live)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // GUIDE_HOME is cleared once this second page inflates, and the third page
                        // writes the same false again. A user who stops after the live page
                        // therefore counts as having seen the home guide.
                        preferences.put(GUIDE_HOME, false);
                    }
                });

        // 创建我的引导项
        GuidePage mineGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_home_mine)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        Log.e("MyTag", "首页引导完成");
                        preferences.put(GUIDE_HOME, false);
                    }
                });

        // 构建并显示引导
        Controller dialog = com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide1")
                .setShowCounts(3)
                .alwaysShow(cancelable)
                .addGuidePage(gradeGuide)
                .addGuidePage(liveGuide)
                .addGuidePage(mineGuide)
                .build();

        dialog.resetLabel("guide1");
        dialog.show();
    }

    /**
     * 显示首页引导（简化版，只包含切换年级和我的两个引导项）
     */
    public static void showHomeGuideSimple(final Activity activity,
                                           final TextView gradeView) {
        // 检查是否需要显示引导
        if (!shouldShowGuide(GUIDE_HOME)) {
            return;
        }

        // 创建切换年级引导项
        GuidePage gradeGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_change_grade)
                .setEverywhereCancelable(true)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // 获取布局中的视图组件
                        view.findViewById(R.id.view);
                        // Same grade-text copy as the first page of showHomeGuide, read at inflate
                        // time.
                        TextView textView = view.findViewById(butterknife.R.id.text);
                        textView.setText(gradeView.getText().toString());
                    }
                });

        // 创建我的引导项
        GuidePage mineGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_home_mine)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        Log.e("MyTag", "首页引导完成");
                        // With only two pages here, GUIDE_HOME is cleared only when the mine page
                        // inflates. Leaving on the grade page keeps the guide pending.
                        preferences.put(GUIDE_HOME, false);
                    }
                });

        // 构建并显示引导
        Controller dialog = com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide1")
                .setShowCounts(3)
                .alwaysShow(cancelable)
                .addGuidePage(gradeGuide)
                .addGuidePage(mineGuide)
                .build();

        dialog.resetLabel("guide1");
        dialog.show();
    }

    /**
     * 显示直播页面引导
     */
    public static void showLiveGuide(final Activity activity,
                                     final View targetView,
                                     final String guideType) {
        // 检查是否需要显示引导
        if (!shouldShowGuide(guideType)) {
            return;
        }

        // 直播引导只显示一次
        preferences.put(guideType, false);

        // 根据引导类型获取对应的布局
        int layoutId = getItemLayout(guideType);

        // 创建直播引导项
        GuidePage liveGuide = GuidePage.newInstance()
                .setLayoutRes(layoutId)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.transparent))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // The key is already false here because it was written before the page was
                        // built, so the guide counts as seen even if this callback never runs.
                        // This page uses a transparent background rather than the gray used
                        // elsewhere.
                        preferences.put(guideType, false);
                    }
                });

        // 构建并显示引导
        Controller dialog = com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide1")
                .setShowCounts(1)
                .alwaysShow(cancelable)
                .addGuidePage(liveGuide)
                .build();

        dialog.resetLabel("guide1");
        dialog.show();
    }

    /**
     * 显示视频页面引导
     */
    public static void showVideoGuide(final Activity activity,
                                      final View activityView,
                                      final View containerView) {
        // 检查是否需要显示引导
        if (!shouldShowGuide(GUIDE_VIDEO)) {
            return;
        }

        // 创建视频按钮引导项
        GuidePage videoButtonGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_video_button)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    // The first page writes nothing. GUIDE_VIDEO is cleared only by the second,
                    // video-class page.
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // 第一步完成，等待第二步
                    }
                });

        // 创建视频课程引导项
        GuidePage videoClassGuide = GuidePage.newInstance()
                .setLayoutRes(R.layout.item_guide_video_class)
                .setEverywhereCancelable(true)
                .setBackgroundColor(activity.getResources().getColor(R.color.gray_70))
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller dialog) {
                        // Clearing here means a session that ends on the first page shows the
                        // whole two-page guide again next time.
                        preferences.put(GUIDE_VIDEO, false);
                    }
                });

        // 构建并显示引导
        Controller dialog = com.app.hubert.guide.NewbieGuide.with(activity)
                .setLabel("guide1")
                .setShowCounts(3)
                .alwaysShow(false)
                .addGuidePage(videoButtonGuide)
                .addGuidePage(videoClassGuide)
                .build();

        // Unlike the other guides, this dialog is built with alwaysShow(false) rather than the shared
        // cancelable flag.
        dialog.resetLabel("guide1");
        dialog.show();
    }
}
