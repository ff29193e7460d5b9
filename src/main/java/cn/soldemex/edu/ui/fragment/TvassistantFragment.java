/*
 * Shows a TV-remote screen that lists nearby cast receivers, binds a chosen one through a server
 * call, and then sends remote-control commands to it. A repeating task on the fragment's Handler
 * is started in initView and restarted in onStart. On each run it pulls the ready devices from
 * CastManager and switches the layout between a device list, an empty search state and a connected
 * panel. Tapping a list entry runs bindDeviceConnect; on success it marks CastManager and
 * DlnaManager as connected and calls checkLoginState, which reports the device to the
 * ProjectionListener. Taps, long presses and gesture flags all end in DlnaManager.sendControl with
 * a command string for CastManager's current device.
 */
package cn.soldemex.edu.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.DTBean;
import cn.soldemex.edu.model.LoginStatedetailBean;
import cn.soldemex.edu.model.SleafDevicesInfo;
import cn.soldemex.edu.model.ViewCastBean;
import cn.soldemex.edu.ui.TvcourseActivity;
import cn.soldemex.edu.view.LockableNestedScrollView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;

import app.ui.adapter.DeviceAdapter;
import app.chapter.ScreenProjectionDialog;
import app.dlna.DlnaManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;

import common.util.CollectionUtils;
import lib.tools.android.util.JsonUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements a touch listener so raw events can be passed to gestureDetector; the four arrow pads
 * get their own listeners in initView instead.
 */
public class TvassistantFragment extends BaseFragment implements View.OnTouchListener {


    @BindView(R.id.tv_search)
    public TextView tv_search;

    @BindView(R.id.iv_up)
    public ImageView iv_up;


    @BindView(R.id.iv_up_select)
    public ImageView iv_up_select;

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.iv_left)
    public ImageView iv_left;

    @BindView(R.id.iv_left_select)
    public ImageView iv_left_select;

    @BindView(R.id.iv_right)
    public ImageView iv_right;

    @BindView(R.id.iv_right_select)
    public ImageView iv_right_select;

    @BindView(R.id.iv_down)
    public ImageView iv_down;

    @BindView(R.id.iv_control_up)
    public ImageView iv_control_up;

    @BindView(R.id.iv_control_left)
    public ImageView iv_control_left;

    @BindView(R.id.iv_down_select)
    public ImageView iv_down_select;


    @BindView(R.id.iv_control_down)
    public ImageView iv_control_down;

    @BindView(R.id.iv_control_right)
    public ImageView iv_control_right;

    @BindView(R.id.tv_break)
    public TextView tv_break;

    @BindView(R.id.lin_top_ylj)
    public LinearLayout lin_top_ylj;

    @BindView(R.id.lin_bottom_ylj)
    public LinearLayout lin_bottom_ylj;

    @BindView(R.id.lin_bottom_wlj)
    public LinearLayout lin_bottom_wlj;

    @BindView((R.id.tv_name_ylj))
    public TextView tv_name_ylj;

    @BindView(R.id.tv_jiaocheng)
    public TextView tv_jiaocheng;

    @BindView(R.id.nestv)
    public LockableNestedScrollView nestv;

    @BindView(R.id.rl_control_bg)
    public RelativeLayout rl_control_bg;

    @BindView(R.id.rl_down)
    public RelativeLayout rl_down;

    @BindView(R.id.rl_left)
    public RelativeLayout rl_left;

    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;

    @BindView(R.id.rl_scroll)
    public RelativeLayout rl_scroll;

    @BindView(R.id.rl_up)
    public RelativeLayout rl_up;
    /**
     * Backing list shared with adapter; refreshDeviceView clears and refills this same object on
     * each refresh, and reportCast reads whether it is empty.
     */
    public List<SleafDevicesInfo> devices = new ArrayList<>();
    /**
     * Created in initDeviceList over devices; its click callback starts the bind flow for the
     * tapped receiver.
     */
    public DeviceAdapter adapter;

    /**
     * Receives connect and disconnect events and may be null, so every use in this class checks it
     * first.
     */
    public ScreenProjectionDialog.ProjectionListener listener;

    /**
     * Set to true by refreshDeviceView when a listed device's deviceId equals the connected
     * service's deviceId.
     */
    public boolean connected;

    /**
     * Runs refreshTask and the UI work posted from the login-state callbacks, so that work happens
     * on the thread the fragment was created on.
     */
    public Handler handler=new Handler();
    // Refreshes the device list every 10 seconds while the fragment is shown
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Filters CastManager's devices before redrawing so the list shows the filtered set,
            // then asks DlnaManager to rescan; whatever the rescan finds is shown on the next run.
            CastManager.getInstance().filterDevices();
            refreshDeviceView();
            DlnaManager.getInstance().refreshDevices();
            // Re-posting itself keeps the task repeating until removeCallbacks is called, which
            // onStart and onStop do.
            handler.postDelayed(this, 10000);
        }
    };

    /**
     * Taken from the "referer_title" argument and sent with the view-cast report; stays null when
     * the fragment has no arguments.
     */
    public String refererTitle;

    public GestureDetector gestureDetector;
    public static final float GESTURE_THRESHOLD = 100f;
    public float touchX;
    /**
     * The two seeking flags are set by long presses on the left and right pads and cleared on
     * finger-up, which then sends the matching "end" command; dispatchGestureEnd also reads them.
     */
    public boolean seekingBackward;
    public boolean seekingForward;
    public boolean pressingUp;
    public boolean pressingDown;
    /**
     * Chooses in dispatchGestureEnd between a seek-end command and a single step;
     * dispatchGestureEnd resets it along with gestureMoved and gestureHandled.
     */
    public boolean seeking;
    public boolean gestureMoved;
    public boolean gestureHandled;

    @Override
    public void initView() {

        Bundle args = getArguments();
        // Arguments are optional; without them refererTitle stays null and the report carries no
        // referer.
        if (args != null ){
            refererTitle=args.getString("referer_title");
            Log.e("referer_title" , refererTitle+"--");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder("电视/盒子上安装并打开星桥学堂，并保持手机与电视在同一WiFi网络下，即可投屏。" + "查看教程");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    // Tracking errors are caught so the tutorial screen still opens when reporting
                    // fails.
                    ExposureReporter.trackEvent(getContext() , "TV助手" ,"查看教程" ,TvassistantFragment.class.getName(),"TV助手");
                }catch (Exception e){
                    e.printStackTrace();
                }

                TvcourseActivity.launch(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ED0022"));
                ds.setUnderlineText(true);
            }
        };
        // The prompt sentence is 40 characters long, so the span from 40 to 44 covers exactly the
        // four appended characters; editing the prompt text means moving these offsets too.
        builder.setSpan(clickableSpan, 40, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tv_jiaocheng.setMovementMethod(LinkMovementMethod.getInstance());
        tv_jiaocheng.setText(builder);
        // Starts the periodic refresh at once; onStart later removes and re-posts it.
        handler.post(refreshTask);

        nestv.setScrollingEnabled(false);//禁止nestedscrollview滚动

        // Press shows the highlighted up arrow and the up indicator and hides the other three
        // indicators; release restores the plain arrow. Returning false leaves the event
        // unconsumed, so the click binding on rl_up still fires and onViewClick sends "up".
        rl_up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_up.setVisibility(View.GONE);
                    iv_up_select.setVisibility(View.VISIBLE);
                    iv_control_up.setVisibility(View.VISIBLE);
                    iv_control_left.setVisibility(View.GONE);
                    iv_control_down.setVisibility(View.GONE);
                    iv_control_right.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_up.setVisibility(View.VISIBLE);
                    iv_up_select.setVisibility(View.GONE);

                    iv_control_up.setVisibility(View.GONE);
                    iv_control_left.setVisibility(View.GONE);
                    iv_control_down.setVisibility(View.GONE);
                    iv_control_right.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Same highlighting as the up pad, plus long-press seeking: onLongClick sets
        // seekingBackward, and finger-up sends "seekbackwardend" once and clears the flag, so each
        // seek start is paired with one end.
        rl_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_left.setVisibility(View.GONE);
                    iv_left_select.setVisibility(View.VISIBLE);
                    iv_control_left.setVisibility(View.VISIBLE);
                    iv_control_up.setVisibility(View.GONE);
                    iv_control_down.setVisibility(View.GONE);
                    iv_control_right.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_left_select.setVisibility(View.GONE);
                    iv_control_left.setVisibility(View.GONE);
                    iv_control_up.setVisibility(View.GONE);
                    iv_control_down.setVisibility(View.GONE);
                    iv_control_right.setVisibility(View.GONE);
                    iv_left.setVisibility(View.VISIBLE);
                    if (seekingBackward) {
                        seekingBackward = false;
                        DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "seekbackwardend", "");
                    }
                }
                return false;
            }
        });
        // Returning true consumes the long press, so no click follows and onViewClick does not add
        // a "left" step after the seek.
        rl_left.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                seekingBackward = true;
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "seekbackwardstart", "");
                return true;
            }
        });

        // Mirror of the left pad for forward seeking, using seekingForward and the "seekforward"
        // start and end commands.
        rl_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_right.setVisibility(View.GONE);
                    iv_right_select.setVisibility(View.VISIBLE);
                    iv_control_up.setVisibility(View.GONE);
                    iv_control_left.setVisibility(View.GONE);
                    iv_control_down.setVisibility(View.GONE);
                    iv_control_right.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_right_select.setVisibility(View.GONE);
                    iv_control_up.setVisibility(View.GONE);
                    iv_control_left.setVisibility(View.GONE);
                    iv_control_down.setVisibility(View.GONE);
                    iv_control_right.setVisibility(View.GONE);
                    iv_right.setVisibility(View.VISIBLE);
                    if (seekingForward) {
                        seekingForward = false;
                        DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "seekforwardend", "");
                    }
                }
                return false;
            }
        });
        rl_right.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                seekingForward = true;
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "seekforwardstart", "");
                return true;
            }
        });

        // The down pad only highlights; unlike left and right it has no long-press seek.
        rl_down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_down.setVisibility(View.GONE);
                    iv_down_select.setVisibility(View.VISIBLE);
                    iv_control_up.setVisibility(View.GONE);
                    iv_control_left.setVisibility(View.GONE);
                    iv_control_down.setVisibility(View.VISIBLE);
                    iv_control_right.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    iv_down_select.setVisibility(View.GONE);
                    iv_control_up.setVisibility(View.GONE);
                    iv_control_left.setVisibility(View.GONE);
                    iv_control_down.setVisibility(View.GONE);
                    iv_control_right.setVisibility(View.GONE);
                    iv_down.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // initDeviceList runs after refreshTask was posted, but the posted task only runs after
        // initView returns, so adapter exists before refreshDeviceView uses it.
        initDeviceList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tvassistant;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        // Each time the fragment becomes visible, a view-cast report is sent with the connection
        // state at that moment.
        reportCast();
    }

    /**
     * Pad taps give a 30 ms vibration and send one direction command; iv_menu, iv_home, iv_back,
     * iv_add, iv_reduce and tv_confirm send "menu", "home", "back", "volume_up", "volume_down" and
     * "enter". Every command goes to CastManager's currentDevice with an empty extra argument.
     */
    @OnClick({R.id.iv_home, R.id.iv_add, R.id.iv_reduce, R.id.iv_menu, R.id.iv_back, R.id.tv_break, R.id.iv_search, R.id.rl_up, R.id.rl_left, R.id.rl_right, R.id.rl_down, R.id.tv_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_up:
                vibrate2();
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "up", "");
                break;
            case R.id.rl_down:
                vibrate2();
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "down", "");
                break;
            case R.id.rl_right:
                vibrate2();
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "right", "");
                break;
            case R.id.rl_left:
                vibrate2();
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "left", "");
                break;
            case R.id.iv_menu:
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "menu", "");
                vibrate2();
                break;
            case R.id.iv_home:
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "home", "");
                vibrate2();
                break;
            case R.id.iv_back:
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "back", "");
                vibrate2();
                break;
            case R.id.iv_add:
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "volume_up", "");
                vibrate2();
                break;
            case R.id.iv_reduce:
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "volume_down", "");
                vibrate2();
                break;
            case R.id.tv_confirm:
                vibrate2();
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "enter", "");
                break;
            case R.id.tv_break:
                // The listener is told first, with the current device, before this screen switches
                // to the not-connected layout.
                if (listener != null) {
                    listener.onDeviceDisconnect(CastManager.getInstance().currentDevice);
                }
                tv_search.setVisibility(View.VISIBLE);
                lin_bottom_wlj.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                lin_top_ylj.setVisibility(View.GONE);
                lin_bottom_ylj.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                // Only vibrates; device discovery itself is driven by refreshTask.
                vibrate2();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        gestureDetector.onTouchEvent(event);
        event.getAction();
        return true;
    }

    private void initDeviceList() {
        // A span count of 1 lays the devices out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv.setLayoutManager(gridLayoutManager);
        adapter = new DeviceAdapter(devices);
        adapter.setListener(new DeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(SleafDevicesInfo sleafDevicesInfo, int position) {
                // Only the LelinkServiceInfo wrapped by the tapped entry is used; position is
                // ignored.
                bindDeviceConnect(sleafDevicesInfo.getLelinkServiceInfo());
            }
        });
        rv.setAdapter(adapter);
        // devices is still empty here; the first filled list comes from refreshDeviceView.
        adapter.updateDevices(devices);
    }


    private void bindDeviceConnect(LelinkServiceInfo info) {
        // The payload copies identity fields from the receiver's "manufacturer" JSON via
        // getExtraValue, so a missing key is sent as an empty string; bindingStatus is always 1
        // here.
        final Map<String, Object> data = new HashMap<>();
        data.put("bigAppAccountId", getExtraValue(info, "accountId"));
        data.put("bigAppUserId", getExtraValue(info, "userId"));
        data.put("bigAppDeviceId", getExtraValue(info, "deviceId"));
        data.put("bigAppDeviceName", info.getName());
        data.put("bigAppMac", getExtraValue(info, "mac"));
        data.put("bigAppVersion", getExtraValue(info, "appVersion"));
        data.put("bigAppProductModel", getExtraValue(info, "productModel"));
        data.put("bindingStatus", 1);

        ApiClient.postJson(false, "https://edu-api.example/cms/deviceConnect/bindDeviceConnectHis", data, new ApiCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String response) {
                DTBean dtBean = JsonUtils.fromJson(response, DTBean.class);
                // All four checks must pass (a parsed body, both flags true, and code 0);
                // otherwise nothing changes and the list stays on screen.
                if (dtBean != null && dtBean.isDt() && dtBean.isSs() && dtBean.getCode() == 0) {
                    // Once casting is set, the next refreshDeviceView run switches to the
                    // connected panel.
                    CastManager.getInstance().setCasting(true);
                    DlnaManager.getInstance().setConnected(true);
                    checkLoginState(info);
                }

            }

            // Failures are ignored, so a failed bind leaves the UI and the cast state unchanged.
            @Override
            public void onFail(String error) {

            }
        });


    }


    private void checkLoginState(LelinkServiceInfo info) {
        final Map<String, Object> data = new HashMap<>();
        data.put("deviceId", getExtraValue(info, "deviceId"));
        final String json = JsonUtils.toJson(data);
        // Posts {"deviceId": ...} as UTF-8 JSON with 10000 ms connect, read and write timeouts, to
        // an address built by ApiClient.resolveUrl.
        OkHttpUtils.postString().url(ApiClient.resolveUrl("server/loginState/detail"))
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Even on a network error the listener is told onDeviceConnect with true,
                        // so the connection proceeds whether or not the login check succeeds.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener) {
                                    listener.onDeviceConnect(info, true);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(final String body, int id) {
                        try {
                            Log.e("response", "dlna_response=" + body);
                            // Parsing and the listener call are moved onto handler's thread; the
                            // listener gets true whatever status the body holds.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LoginStatedetailBean loginStatedetailBean = JsonUtils.fromJson(body, LoginStatedetailBean.class);
                                    if (loginStatedetailBean != null && !TextUtils.isEmpty(loginStatedetailBean.getStatus()) && loginStatedetailBean.getStatus().equals("200") && loginStatedetailBean.getData() != null && !TextUtils.isEmpty(loginStatedetailBean.getData().getLoginStateStatus())) {
                                        loginStatedetailBean.getData().getLoginStateStatus().equals("1");
                                    }

                                    if (null != listener) {
                                        listener.onDeviceConnect(info, true);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    // Reads a value from the JSON stored in the "manufacturer" extra of the device's browser infos
    private String getExtraValue(LelinkServiceInfo info, String key) {
        // Scans every BrowserInfo; when several carry extras, the last one visited wins. A null or
        // empty value, a missing key or malformed JSON yields "". For example, manufacturer
        // {"deviceId":"abc"} with key "deviceId" returns "abc", and a numeric value comes back
        // through toString.
        try {
            String manufacturer = "";
            Map<Integer, BrowserInfo> map = info.getBrowserInfos();
            for (Map.Entry<Integer, BrowserInfo> browserInfoEntry : map.entrySet()) {
                if (browserInfoEntry.getValue().getExtras() != null) {
                    manufacturer = browserInfoEntry.getValue().getExtras().get("manufacturer");
                    Log.e("LelinkServiceInfo", manufacturer + "--");
                }
            }
            if (!TextUtils.isEmpty(manufacturer)) {
                JSONObject jsonObject = new JSONObject(manufacturer);
                Object dd = jsonObject.get(key);
                String value = dd.toString();
                Log.e("LelinkServiceInfo", "value:--" + value);
                return value;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Sends one command for the first set flag in the order backward, forward, up, down: a seek
     * ends with its "end" command, otherwise one step is sent. Afterwards it clears gestureMoved,
     * gestureHandled and seeking but leaves the direction flags as they were.
     */
    private void dispatchGestureEnd() {
        if (seekingBackward) {
            vibrate2();
            if (seeking) {
                Log.e("detector", "left_end---");
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "seekbackwardend", "");
            } else {
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "left", "");
            }
        } else if (seekingForward) {
            vibrate2();
            if (seeking) {
                Log.e("detector", "right_end---");
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "seekforwardend", "");
            } else {
                DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "right", "");
            }
        } else if (pressingUp) {
            vibrate2();
            DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "up", "");
        } else if (pressingDown) {
            vibrate2();
            DlnaManager.getInstance().sendControl(CastManager.getInstance().currentDevice, "down", "");
        }
        gestureMoved = false;
        gestureHandled = false;
        seeking = false;
    }

    public ScreenProjectionDialog.ProjectionListener getListener() {
        return listener;
    }

    /**
     * Picks one of three layouts. Casting shows the connected panel with the service name; not
     * casting but with ready devices shows the list; otherwise the search prompt. Exceptions are
     * caught so a failing refresh does not escape into refreshTask.
     */
    public void refreshDeviceView() {
        try {
            if (CastManager.getInstance().isCasting()) {
                lin_top_ylj.setVisibility(View.VISIBLE);
                lin_bottom_ylj.setVisibility(View.VISIBLE);
                lin_bottom_wlj.setVisibility(View.GONE);
                tv_search.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                if (CastManager.getInstance().getConnectedService() != null) {
                    tv_name_ylj.setText(CastManager.getInstance().getConnectedService().getName());
                }
            } else {
                if (!CollectionUtils.isEmpty(CastManager.getInstance().getReadyDevices())) {
                    // The list is rebuilt from scratch on every run, so each entry's selection
                    // reflects the connected service at that moment.
                    devices.clear();
                    rv.setVisibility(View.VISIBLE);
                    lin_bottom_wlj.setVisibility(View.VISIBLE);
                    tv_search.setVisibility(View.GONE);
                    lin_top_ylj.setVisibility(View.GONE);
                    lin_bottom_ylj.setVisibility(View.GONE);
                    for (int i = 0; i < CastManager.getInstance().getReadyDevices().size(); i++) {
                        SleafDevicesInfo sleafDevicesInfo = new SleafDevicesInfo();
                        sleafDevicesInfo.setLelinkServiceInfo(CastManager.getInstance().getReadyDevices().get(i));

                        if (CastManager.getInstance().getConnectedService() != null) {
                            String deviceId = getExtraValue(CastManager.getInstance().getReadyDevices().get(i), "deviceId");
                            String conDeviceId = getExtraValue(CastManager.getInstance().getConnectedService(), "deviceId");
                            // Entries are matched by deviceId from getExtraValue, and both ids
                            // must be non-empty; a receiver whose extras lack deviceId is
                            // therefore never marked selected.
                            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(conDeviceId) && deviceId.equals(conDeviceId)) {
                                sleafDevicesInfo.setSelect(true);
                                connected = true;
                            } else {
                                sleafDevicesInfo.setSelect(false);
                            }
                        } else {
                            sleafDevicesInfo.setSelect(false);
                        }
                        devices.add(sleafDevicesInfo);
                    }
                    // Hands the adapter the same list object it was constructed with, now
                    // refilled.
                    adapter.updateDevices(devices);
                } else {
                    tv_search.setVisibility(View.VISIBLE);
                    lin_bottom_wlj.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    lin_top_ylj.setVisibility(View.GONE);
                    lin_bottom_ylj.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    public void setListener(ScreenProjectionDialog.ProjectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (handler != null) {
            // Removing first prevents a second polling chain when the task is already queued, for
            // example from initView.
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Stops the 10-second polling while the fragment is not started.
            handler.removeCallbacks(refreshTask);
        }
    }

    private void vibrate2() {
        // Uses getContext(), so it requires the fragment to be attached; the vibration lasts 30
        // ms.
        Vibrator vib = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(30);
    }



    /**
     * Builds one view-cast report. If there is a connected service and DlnaManager is connected,
     * play_status is set and cast_object lists the receiver fields, e.g.
     * "TV-big_app_account_id:1,big_app_user_id:2,...". If there is no connected service,
     * cast_object is "1" when devices has entries and "0" otherwise. A connected service while
     * DlnaManager reports not connected leaves both fields unset.
     */
    private void reportCast() {
        try {
            ViewCastBean bean=new ViewCastBean();
            bean.setReferer_title(refererTitle);
            bean.setPlay_tab("TV助手");

            LelinkServiceInfo connectedService = CastManager.getInstance().getConnectedService();
            if(connectedService!=null){
                if(DlnaManager.getInstance().isConnected()){
                    bean.setPlay_status("已连接星桥学堂");
                    String cast_object = connectedService.getName()+"-"+"big_app_account_id:" + getExtraValue(connectedService, "accountId") +
                            ",big_app_user_id:" + getExtraValue(connectedService, "userId") +
                            ",big_app_device_id:" + getExtraValue(connectedService, "deviceId") +
                            ",big_app_version:" + getExtraValue(connectedService, "appVersion") +
                            ",big_app_device_name:" + connectedService.getName() +
                            ",big_app_product_model:" + getExtraValue(connectedService, "productModel") +
                            ",big_app_mac:" + getExtraValue(connectedService, "mac");
                    bean.setCast_object(cast_object);
                }
            }else{
                bean.setPlay_status("未连接");
                if(!CollectionUtils.isEmpty(devices)){
                    bean.setCast_object("1");
                }else{
                    bean.setCast_object("0");
                }
            }
            ExposureReporter.trackViewCast(getContext(), bean);


        }catch (Exception e){
            // Errors are only printed, so a failed report does not propagate into
            // onFragmentVisible.
            e.printStackTrace();
        }
    }


}
