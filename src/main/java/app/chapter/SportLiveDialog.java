/*
 * Full-screen dialog fragment that lists sports live broadcasts by day: it fetches the play dates,
 * selects the highlighted date, then fetches that day's broadcasts into a second list.
 * onCreateView inflates the layout once, and onActivityCreated calls initViews to wire views and
 * adapters and start loading. Taps on a date or a broadcast set selectedDate, liveId and the
 * selected* fields, which later calls read. Subscribe and cancel taps ask for calendar permission
 * and then add or delete a calendar event; the helper's subscribe and unsubscribe callbacks post
 * participation requests and update the row's subscribe flag.
 */
package app.chapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.SportLiveContentBean;
import cn.soldemex.edu.model.SportLiveTitleBean;
import cn.soldemex.edu.model.livebean.LiveparticipateBean;
import cn.soldemex.edu.util.CenterLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import app.dialog.CalendarWriter;
import app.core.main.data.time.CalendarTimeUtil;
import app.movi.adapter.SportLiveAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.LiveTitleAdapter;
import app.util.AppConfig;
import app.util.CalendarPermissionHelper;
import app.util.PlaceholderHelper;
import app.util.SettingsDialog;
import app.util.ToastUtils2;

import common.util.CollectionUtils;
import common.helper.android.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportLiveDialog extends DialogFragment implements View.OnClickListener, CalendarPermissionHelper.PermissionCallback {

    /**
     * Both read and write access are requested together, and openLive acts only when every
     * permission in this array is granted.
     */
    private static final String[] calendarPermissions = new String[]{
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR};

    /**
     * Set by the adapter callbacks just before openLive: true means add a calendar event, false
     * means delete it.
     */
    private boolean isPlayback;
    /**
     * Studio id of the row whose subscribe button was last tapped; addParticipation and
     * cancelParticipation send it and capture it for their responses.
     */
    private String selectedLiveStudioId;
    private String selectedTitle;
    private int selectedIndex;
    /**
     * Start date and start time joined by one space, parsed by CalendarTimeUtil when an event is
     * added.
     */
    private String selectedStartTime;

    private Context context;
    private View rootView;
    private Listener listener;

    private ImageView closeButton;
    private ImageView noDataImage;
    private TextView noDataText;

    private LinearLayout topLayout;
    private LinearLayout noDataLayout;

    /**
     * Studio id of the highlighted broadcast, first read from the "liveId" argument and then
     * replaced on each row tap; loadContents uses it to mark the matching row as selected.
     */
    private String liveId;
    /**
     * Day whose broadcasts are shown; loadContents also compares against it to drop responses for
     * a day the user has already left.
     */
    private String selectedDate;

    private RecyclerView titleRecycler;
    private RecyclerView contentRecycler;


    /**
     * With one span the grid lays rows out as a single column.
     */
    private final int spanCount = 1;
    /**
     * Filled by loadPlayDates, which appends, so callers that reload must clear it first.
     */
    private List<SportLiveTitleBean> titleList = new ArrayList<>();
    private List<SportLiveContentBean> contentList = new ArrayList<>();
    private SportLiveAdapter contentAdapter;
    private LiveTitleAdapter titleAdapter;

    /**
     * Registered with this fragment as its callback in initViews, so its subscribe and unsubscribe
     * calls reach this class.
     */
    private CalendarPermissionHelper calendarPermissionHelper = new CalendarPermissionHelper();


    /**
     * Fetches the broadcasts for selectedDate, replaces contentList with them and shows the
     * placeholder when the result is empty or cannot be read.
     */
    private void loadContents() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", selectedDate);
        // Captured so that each callback can check that the user has not picked another date while
        // the request was in flight.
        final String requestDate = selectedDate;
        ApiClient.postJson(false, "https://edu-api.example/cms/liveSports/playList", params, new ApiCallback() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String response) {
                // A late response for an earlier date returns here and never overwrites the list
                // for the current one.
                if (!TextUtils.equals(requestDate, selectedDate)) return;
                Entity entity = SportLiveContentBean.parse(response);
                try {
                    contentList.clear();
                    // If the body does not parse into the expected collection, the cast or addAll
                    // throws and the catch below shows placeholder state 1 in place of the list.
                    contentList.addAll((Collection<SportLiveContentBean>) entity.dt);
                    // Exactly the row whose studio id equals liveId is marked selected; with an
                    // empty liveId every row is cleared.
                    for (int i = 0; i < contentList.size(); i++) {
                        if (!TextUtils.isEmpty(liveId) && liveId.equals(contentList.get(i).getLiveStudioId())) {
                            contentList.get(i).setSelect(true);
                        } else {
                            contentList.get(i).setSelect(false);
                        }
                    }
                    contentAdapter.setData(contentList);

                    if (contentList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        PlaceholderHelper.setNoMatchState(noDataImage, noDataText, 0);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PlaceholderHelper.setNoMatchState(noDataImage, noDataText, 1);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                if (!TextUtils.equals(requestDate, selectedDate)) return;
                PlaceholderHelper.setNoMatchState(noDataImage, noDataText, 1);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Sizes the top area to 0.56 of AppConfig.counterA plus dp_95 minus the status bar height; for
     * example, a counterA of 1000 gives 560 px plus dp_95 minus the status bar.
     */
    private void applyTopLayout() {
        noDataLayout.setBackgroundResource(R.mipmap.myvipbg);
        int itemWidth1 = (int) (AppConfig.counterA * 0.56f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        params.height = itemWidth1 + getResources().getDimensionPixelSize(R.dimen.dp_95) - ScreenUtil.getStatusBarHeight();
        topLayout.setLayoutParams(params);
    }

    /**
     * Creates both adapters over the shared titleList and contentList; it must run before any
     * load, because the network callbacks call into these adapters.
     */
    private void initLists() {
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        titleRecycler.setLayoutManager(centerLayoutManager);
        titleAdapter = new LiveTitleAdapter(titleList);
        titleAdapter.setClickListener(new LiveTitleAdapter.TitleClickListener() {
            @Override
            public void onItemClick(SportLiveTitleBean item, final int position) {
                titleRecycler.smoothScrollToPosition(position);
                for (int i = 0; i < titleList.size(); i++) {
                    if (i == position) {
                        titleList.get(i).setSelect(true);
                    } else {
                        titleList.get(i).setSelect(false);
                    }
                }
                titleAdapter.updateData(titleList);
                contentList.clear();
                contentAdapter.setData(contentList);
                selectedDate = item.getDay();
                loadContents();
            }
        });
        titleRecycler.setAdapter(titleAdapter);
        titleAdapter.updateData(titleList);

        GridLayoutManager contentManger = new GridLayoutManager(context, spanCount);
        contentRecycler.setLayoutManager(contentManger);
        contentAdapter = new SportLiveAdapter(contentList);
        contentAdapter.setListener(new SportLiveAdapter.SportLiveClickListener() {
            @Override
            public void onCancelSubscribe(SportLiveContentBean item, int position) {
                selectedLiveStudioId = item.getLiveStudioId();
                selectedIndex = position;
                selectedStartTime = item.getStartDate() + " " + item.getStartTime();
                selectedTitle = item.getTitle();
                isPlayback = false;
                openLive();
            }

            @Override
            public void onSubscribe(SportLiveContentBean item, int position) {
                selectedLiveStudioId = item.getLiveStudioId();
                selectedIndex = position;
                selectedStartTime = item.getStartDate() + " " + item.getStartTime();
                selectedTitle = item.getTitle();
                isPlayback = true;
                openLive();
            }

            @Override
            public void onItemClick(final SportLiveContentBean item, int position) {
                if (!TextUtils.isEmpty(item.getLiveStudioId())) {
                    listener.onLiveSelected(item.getLiveStudioId());
                    liveId = item.getLiveStudioId();
                    for (int i = 0; i < contentList.size(); i++) {
                        if (liveId.equals(contentList.get(i).getLiveStudioId())) {
                            contentList.get(i).setSelect(true);
                        } else {
                            contentList.get(i).setSelect(false);
                        }
                    }
                    contentAdapter.setData(contentList);
                }
            }
        });
        contentRecycler.setAdapter(contentAdapter);
        contentAdapter.setData(contentList);
    }

    /**
     * Finds the views, applies the layout and lists, then loads the dates. It needs rootView from
     * onCreateView and arguments that hold "liveId", and it must find the views before
     * applyTopLayout and initLists use them.
     */
    private void initViews() {
        getDialog().setContentView(rootView);
        getDialog().getWindow().setLayout(-1, -1);
        topLayout = rootView.findViewById(R.id.lin_top);
        closeButton = rootView.findViewById(R.id.iv_close);
        titleRecycler = rootView.findViewById(R.id.rv_title);
        contentRecycler = rootView.findViewById(R.id.rv_content);
        noDataLayout = rootView.findViewById(R.id.ll_no);
        noDataImage = rootView.findViewById(R.id.iv_no);
        noDataText = rootView.findViewById(R.id.tv_no);
        topLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        noDataLayout.setOnClickListener(this);
        liveId = getArguments().getString("liveId");

        calendarPermissionHelper.setCallback(this);

        applyTopLayout();
        initLists();

        // When NetworkUtils.isConnected() is false, nothing is requested and the placeholder shows state 2.
        if (NetworkUtils.isConnected()) {
            loadPlayDates();
        } else {
            if (noDataLayout != null) {
                PlaceholderHelper.setNoMatchState(noDataImage, noDataText, 2);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 开启日历权限
     */
    private void openLive() {

        // When the permissions are missing, the action runs only inside the grant callback, and
        // the return below stops it from also running right away.
        if (!XXPermissions.isGranted(context, calendarPermissions)) {
            XXPermissions.with(this).permission(calendarPermissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // A plain denial does nothing; only a permanent denial opens the
                            // dialog that sends the user to system settings.
                            if (never) {
                                new SettingsDialog(context).showDialog("请前往设置\n打开日历权限");
                            }
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (!all) return;
                            if (isPlayback) {
                                calendarPermissionHelper.addCalendarEvent(context, "晨星课堂直播：" + selectedTitle, "", CalendarTimeUtil.parseTime(selectedStartTime, 3));

                            } else {
                                // Deletion matches the event by the same prefixed title that
                                // addCalendarEvent wrote, so two broadcasts with the same title
                                // share one event name.
                                calendarPermissionHelper.deleteCalendarEvent(context, "晨星课堂直播：" + selectedTitle);
                            }
                        }
                    });
            return;
        }
        if (isPlayback) {
            calendarPermissionHelper.addCalendarEvent(context, "晨星课堂直播：" + selectedTitle, "",
                    CalendarTimeUtil.parseTime(selectedStartTime, 3));
        } else {
            calendarPermissionHelper.deleteCalendarEvent(context, "晨星课堂直播：" + selectedTitle);
        }

    }

    public SportLiveDialog() {
    }

    /**
     * Sets the decor view's system UI flags and listens for visibility changes, so the flags are
     * set again each time the bars reappear.
     */
    private void hideSystemUi() {
        getDialog().getWindow().getDecorView().setSystemUiVisibility(2);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // 系统栏出现时重新进入沉浸式全屏
                getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        });
    }

    /**
     * 取消预约直播
     */
    private void cancelParticipation() {
        // Both activityType and liveId carry the same studio id.
        Map<String, Object> params = new HashMap<>();
        params.put("activityType", selectedLiveStudioId);
        params.put("liveId", selectedLiveStudioId);
        // Captured so that a later tap, which overwrites selectedLiveStudioId, does not change
        // which row this response updates.
        final String studioId = selectedLiveStudioId;
        ApiClient.postJson(false, "https://edu-api.example/cms/api/activity/participate/cancelUserParticipate", params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils2.showToast("取消预约成功");
                if (!CollectionUtils.isEmpty(contentList)) {
                    // Updates the row whose studio id was captured when the button was tapped.
                    markSubscribe(studioId, "0");
                }
            }

            // A failed request leaves the row and its subscribe flag unchanged and shows nothing.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Sets the subscribe flag on every row with this studio id and then refreshes the adapter; a
     * null id matches no row, but the adapter is still refreshed.
     */
    private void markSubscribe(String studioId, String value) {
        for (SportLiveContentBean bean : contentList) {
            if (studioId != null && studioId.equals(bean.getLiveStudioId())) {
                bean.setIsSubscribe(value);
            }
        }
        contentAdapter.setData(contentList);
    }

    private void addParticipation() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityType", selectedLiveStudioId);
        params.put("liveId", selectedLiveStudioId);
        final String studioId = selectedLiveStudioId;
        ApiClient.postJson(false, "https://edu-api.example/cms/api/activity/participate/addUserParticipate", params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // The row is marked subscribed only when the response parses and dt reports that
                // the user is participating; any other reply changes nothing.
                LiveparticipateBean parse = LiveparticipateBean.parse(response);
                if (parse != null && parse.getDt() != null) {
                    if (parse.getDt().isParticipate()) {
                        ToastUtils2.showToast("预约成功");
                        if (!CollectionUtils.isEmpty(contentList)) {
                            markSubscribe(studioId, "1");
                        }
                    }

                }

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    /**
     * Fetches the play dates, appends them to titleList and selects the highlighted date, which
     * then triggers loadContents for that day.
     */
    private void loadPlayDates() {
        Map<String, Object> params = new HashMap<>();
        ApiClient.postJson(false, "https://edu-api.example/cms/liveSports/playDate", params, new ApiCallback() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String response) {
                Entity entity = SportLiveTitleBean.parse(response);
                try {
                    titleList.addAll((Collection<SportLiveTitleBean>) entity.dt);
                    int position = 0;
                    // The last date whose highlight is "1" wins; when none is highlighted,
                    // position stays 0 and the first date is loaded.
                    for (int i = 0; i < titleList.size(); i++) {
                        if (titleList.get(i).getHighlight().equals("1")) {
                            titleList.get(i).setSelect(true);
                            position = i;
                        } else {
                            titleList.get(i).setSelect(false);
                        }
                    }
                    titleAdapter.updateData(titleList);

                    final int finalPosition = position;
                    // The scroll runs 100 ms later on a new Handler rather than at once, after the
                    // adapter update.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            titleRecycler.smoothScrollToPosition(finalPosition);
                        }
                    }, 100);
                    // An empty date list makes get(0) throw here, so the catch shows placeholder
                    // state 1 and no broadcasts are requested.
                    selectedDate = titleList.get(position).getDay();
                    loadContents();


                } catch (Exception e) {
                    e.printStackTrace();
                    PlaceholderHelper.setNoMatchState(noDataImage, noDataText, 1);
                    noDataLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void reset() {

    }

    public void clearCalendarCache() {
        try {
            CalendarWriter.clear();
            CalendarWriter.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through calendarPermissionHelper, which has this fragment as its callback; it sends
     * the participation request for the stored studio id.
     */
    @Override
    public void subscribe() {
        addParticipation();
    }

    @Override
    public void unsubscribe() {
        cancelParticipation();
    }


    /**
     * onDismissed is called from onDismiss and onLiveSelected from row taps, and neither call
     * checks for a null listener.
     */
    public interface Listener {
        void onDismissed();

        void onLiveSelected(String liveStudioId);

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addToCalendar() {
        try {

            // Type one and type four both use CalendarWriter, and every other type uses
            // CalendarWriter. Errors are printed and not rethrown.
            if (AppConfig.isTypeOne()) {
                CalendarWriter.write(context);
            } else if (AppConfig.isTypeFour()) {
                CalendarWriter.write(context);
            } else {
                CalendarWriter.write(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the context saved in onAttach, which the fragment lifecycle runs before the dialog is
     * created.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(context, R.style.DownloadVideoDialog);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.lin_top:
                // Tapping the top area dismisses the dialog just as the close button does.
                getDialog().dismiss();
                break;
            case R.id.ll_no:
                //提示：没有网络连接


                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                // loadPlayDates appends, so the old dates are cleared first to keep a retry from
                // showing them twice.
                titleList.clear();
                loadPlayDates();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once and reused if the view is created again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.sportlivedialog, null);
        }

        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The host is notified on every dismissal, whether it came from the close button, the top
        // area or the system.
        super.onDismiss(dialog);
        listener.onDismissed();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();//获取对话框所在的窗体
        WindowManager.LayoutParams wl = window.getAttributes();
        // A dim amount of 0 leaves whatever is behind the dialog undimmed.
        wl.dimAmount = 0f;//这是背景黑暗度 为0 ，全透明
        window.setAttributes(wl);
    }
}
