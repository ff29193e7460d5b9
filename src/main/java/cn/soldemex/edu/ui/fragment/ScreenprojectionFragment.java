/*
 * Shows cast devices in two lists: the top list from CastManager's ready devices and the bottom
 * list from its filtered devices, with each entry marked selected when it matches the connected
 * service. From initData, a self-reposting Runnable on the fragment's handler refilters devices,
 * rebuilds both lists and refreshes DLNA every 10 seconds, until onStop removes it. Tapping a top
 * entry posts the device's extras to a bind endpoint. A success reply there triggers a login-state
 * query whose result reaches callback.onDeviceConnect on the handler's thread. Tapping a bottom
 * entry hands the device straight to callback.onDeviceClick, and onVisible reports the current
 * connection status.
 */
package cn.soldemex.edu.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.RequiresApi;

import cn.soldemex.R;
import cn.soldemex.edu.model.DTBean;
import cn.soldemex.edu.model.LoginStatedetailBean;
import cn.soldemex.edu.model.SleafDevicesInfo;
import cn.soldemex.edu.model.ViewCastBean;
import cn.soldemex.edu.ui.TvcourseActivity;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;

import app.ui.adapter.DeviceListAdapter;
import app.ui.adapter.ScreenProjectionAdapter;
import app.dlna.DlnaManager;
import app.chapter.ScreenProjectionDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenprojectionFragment extends BaseFragment {
    @BindView(R.id.tv_see)
    public TextView tv_see;
    @BindView(R.id.rl_notconnected)
    public RelativeLayout rl_notconnected;
    @BindView(R.id.rv_top)
    public RecyclerView rv_top;
    @BindView(R.id.rv_b)
    public RecyclerView rv_b;

    @BindView(R.id.tv_jiaocheng)
    public TextView tv_jiaocheng;

    @BindView(R.id.ll_other_dlna)
    public LinearLayout ll_other_dlna;

    public DeviceListAdapter topAdapter;
    public ScreenProjectionAdapter bottomAdapter;

    /**
     * Both lists are the same instances handed to the adapters; refreshDevices clears and refills
     * them in place rather than replacing them.
     */
    public List<SleafDevicesInfo> topDevices = new ArrayList<>();
    public List<SleafDevicesInfo> bottomDevices = new ArrayList<>();
    /**
     * May be null until setCallback is called; every use in this class checks for null first, so
     * events are dropped silently when it is unset.
     */
    public ScreenProjectionDialog.ProjectionListener callback;
    // Handler 用于定期刷新
    public Handler handler = new Handler();

    /**
     * Filled from the "referer_title" argument in initData and read by reportCastStatus; it stays
     * null when the fragment has no arguments.
     */
    public String    refererTitle;
    // 定义刷新任务
    public Runnable refreshRunnable = new Runnable() {
        // Each run reposts itself, so one post keeps the loop alive and only removeCallbacks stops
        // it. filterDevices runs before refreshDevices reads the ready and filtered lists. Because
        // refreshDevices catches its own exceptions, the repost below is still reached when a
        // refresh fails.
        @Override
        public void run() {
            // 执行设备查找逻辑
            CastManager.getInstance().filterDevices();
            refreshDevices();
            DlnaManager.getInstance().refresh();
            // 每 10 秒执行一次
            handler.postDelayed(this, 10000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_screenprojection;
    }

    /**
     * Every extra is looked up by a separate getDeviceExtra call, so the manufacturer JSON is
     * parsed once per key, and a missing key is sent as an empty string.
     */
    private void bindDeviceConnection(LelinkServiceInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("bigAppAccountId", getDeviceExtra(info, "accountId"));
        map.put("bigAppUserId", getDeviceExtra(info, "userId"));
        map.put("bigAppDeviceId", getDeviceExtra(info, "deviceId"));
        map.put("bigAppDeviceName", info.getName());
        map.put("bigAppMac", getDeviceExtra(info, "mac"));
        map.put("bigAppVersion", getDeviceExtra(info, "appVersion"));
        map.put("bigAppProductModel", getDeviceExtra(info, "productModel"));
        map.put("bindingStatus", 1);
        ApiClient.postJson(false, "https://edu-api.example/cms/deviceConnect/bindDeviceConnectHis", map, new ApiCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String body) {
                DTBean bean = GsonUtils.fromJson(body, DTBean.class);
                // Login state is checked only when all four conditions hold. A failed or rejected
                // bind, including any onFail, leaves callback without any onDeviceConnect call.
                if (bean != null && bean.isDt() && bean.isSs() && bean.getCode() == 0) {
                    checkLoginState(info);
                }
            }

            @Override
            public void onFail(String body) {
            }
        });
    }

    /**
     * Returns the value under key in a JSON string stored as the "manufacturer" extra of the
     * device's browser infos, or "" when that string is empty or absent, is not valid JSON, or
     * lacks the key. In those cases JSONObject.get throws JSONException, which is caught below.
     */
    private String getDeviceExtra(LelinkServiceInfo info, String key) {
        try {
            String manufacturer = "";
            Iterator<Map.Entry<Integer, BrowserInfo>> iter = info.getBrowserInfos()
                    .entrySet()
                    .iterator();
            // The loop does not stop at the first match: the last entry with non-null extras wins.
            // If that entry has no "manufacturer", the value becomes null, so an earlier valid
            // JSON is discarded and the result is "".
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                if (((BrowserInfo) entry.getValue()).getExtras() != null) {
                    manufacturer = ((BrowserInfo) entry.getValue()).getExtras()
                            .get("manufacturer");
                    Log.e("LelinkServiceInfo", manufacturer + "--");
                }
            }
            if (!TextUtils.isEmpty(manufacturer)) {
                JSONObject jsonAccount = new JSONObject(manufacturer);
                Object ob = jsonAccount.get(key);
                // Non-string JSON values are turned into text, so a number 5 comes back as "5".
                String re = ob.toString();
                Log.e("LelinkServiceInfo", "value:--" + re);
                return re;
            } else {
                return "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the tutorial hint text and both device lists. Each list is laid out by a one-column
     * GridLayoutManager around the shared lists declared above.
     */
    private void initViews() {

        // 创建 SpannableStringBuilder
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // 添加普通文本
        builder.append("电视/盒子上安装并打开启明课堂，并保持手机与电视在同一Wi-Fi网络下，即可投屏。");

        // 添加可点击的文本
        SpannableString see = new SpannableString("查看教程");
        // This span repeats what onViewClick does for tv_see: report the event, then open
        // TvcourseActivity. A failure in reporting is caught so it never blocks the launch.
        see.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ExposureReporter.trackEvent(getContext(), "投屏", "查看教程", ScreenprojectionFragment.class.getName(), "投屏");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 处理点击事件
                TvcourseActivity.launch(getContext());
            }

            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置文本颜色
                ds.setColor(Color.parseColor("#ED0022"));
                // 显示下划线
                ds.setUnderlineText(true);
            }
        }, 0, see.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(see);

        // 设置 SpannableString 到 TextView
        tv_jiaocheng.setMovementMethod(LinkMovementMethod.getInstance());
        tv_jiaocheng.setText(builder);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rv_top.setLayoutManager(layoutManager);

        topAdapter = new DeviceListAdapter(topDevices);
        // A top entry starts the bind-then-check-login chain. Its outcome comes back later through
        // callback.onDeviceConnect, not from this listener.
        topAdapter.setOnDeviceClickListener(new DeviceListAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(SleafDevicesInfo info, int position) {
                bindDeviceConnection(info.getLelinkServiceInfo());
            }
        });
        rv_top.setAdapter(topAdapter);
        topAdapter.setList(topDevices);

        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 1);
        rv_b.setLayoutManager(layoutManager1);

        bottomAdapter = new ScreenProjectionAdapter(bottomDevices);
        bottomAdapter.setOnDeviceSelectListener(new ScreenProjectionAdapter.OnDeviceSelectListener() {
            @Override
            public void onDeviceSelect(LelinkServiceInfo device, int position) {
                if (callback != null) {
                    callback.onDeviceClick(device);
                }
            }
        });
        rv_b.setAdapter(bottomAdapter);
        bottomAdapter.setList(bottomDevices);
        ll_other_dlna.setVisibility(View.GONE);
    }

    /**
     * Sends {"deviceId": ...} as a JSON body to the resolved relative URL, with 10-second connect,
     * read and write timeouts. Both outcomes are posted to handler before callback is touched, so
     * the listener runs on the handler's thread.
     */
    private void checkLoginState(LelinkServiceInfo info) {
        Map map = new HashMap();
        map.put("deviceId", getDeviceExtra(info, "deviceId"));
        String url = "server/loginState/detail";
        com.zhy.http.okhttp.OkHttpUtils.postString()
                .url(ApiClient.resolveUrl(url))
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDeviceConnect(info, false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        try {
                            Log.e("response", "dlna_response=" + body);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LoginStatedetailBean bean = GsonUtils.fromJson(body, LoginStatedetailBean.class);
                                    boolean isSuccess = false;
                                    // isSuccess becomes true only when status is "200" and
                                    // loginStateStatus is "1". A null bean, another status, or for
                                    // example status "200" with loginStateStatus "0" all report
                                    // false.
                                    if (bean != null && !TextUtils.isEmpty(bean.getStatus()) && bean.getStatus()
                                            .equals("200") && bean.getData() != null && !TextUtils.isEmpty(bean.getData()
                                            .getLoginStateStatus())) {
                                        if (bean.getData()
                                                .getLoginStateStatus()
                                                .equals("1")) {
                                            isSuccess = true;
                                        }
                                    }
                                    if (callback != null) {
                                        callback.onDeviceConnect(info, isSuccess);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Chooses one of three reports. A connected service that DlnaManager sees as app-connected is
     * reported as its name plus its device extras. Any other connected service is reported by name
     * only. With no connection, the report is "0" or "1" by whether the top list is empty. Any
     * exception is swallowed so reporting cannot break onVisible.
     */
    private void reportCastStatus() {
        try {
            ViewCastBean viewCastBean = new ViewCastBean();
            viewCastBean.setReferer_title(refererTitle);
            viewCastBean.setPlay_tab("投屏");
            LelinkServiceInfo device = CastManager.getInstance().getConnectedService();
            if (device != null) {
                if (DlnaManager.getInstance().isAppConnected()) {
                    viewCastBean.setPlay_status("已连接启明课堂");
                    // Each getDeviceExtra call reparses the manufacturer JSON; a missing key shows
                    // up as an empty value after its label.
                    viewCastBean.setCast_object(device.getName() + "-" + "big_app_account_id:" + getDeviceExtra(device, "accountId") + ",big_app_user_id:" + getDeviceExtra(device, "userId") + ",big_app_device_id:" + getDeviceExtra(device, "deviceId") + ",big_app_version:" + getDeviceExtra(device, "appVersion") + ",big_app_device_name:" + device.getName()  + ",big_app_product_model:" + getDeviceExtra(device, "productModel") + ",big_app_mac:" + getDeviceExtra(device, "mac"));
                } else {
                    viewCastBean.setPlay_status("已连接其他");
                    viewCastBean.setCast_object(device.getName());
                }
            } else {
                viewCastBean.setPlay_status("未连接");
                // topDevices holds what the last refresh left, and is empty once the ready list
                // emptied.
                if (ObjectUtils.isEmpty(topDevices)) {
                    viewCastBean.setCast_object("0");
                } else {
                    viewCastBean.setCast_object("1");
                }
            }
            ExposureReporter.trackViewCast(getContext(), viewCastBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        initViews();  // 初始化界面视图

        // 开始定期刷新设备列表
        handler.post(refreshRunnable);

        Bundle bundle = getArguments();
        if (bundle != null) {
            refererTitle = bundle.getString("referer_title");
            Log.e("referer_title", refererTitle + "--");
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        reportCastStatus();
    }

    public ScreenProjectionDialog.ProjectionListener getCallback() {
        return callback;
    }

    /**
     * Rebuilds both lists from CastManager on each call. The top list marks the entry whose
     * "deviceId" extra equals the connected service's. The bottom list marks entries whose name
     * matches the connected service's name ignoring case, so "Room TV" matches "room tv". View
     * fields are null-checked because unbind sets them to null.
     */
    public void refreshDevices() {
        try {
            List<LelinkServiceInfo> connectedDevices = CastManager.getInstance().getReadyDevices();
            // The top list is cleared on both branches. The bottom list is cleared only when new
            // data arrives; on its other branch the old entries remain and only visibility changes.
            if (!ObjectUtils.isEmpty(connectedDevices)) {
                topDevices.clear();
                if (rv_top != null) {
                    rv_top.setVisibility(View.VISIBLE);
                }
                if (rl_notconnected != null) {
                    rl_notconnected.setVisibility(View.GONE);
                }
                for (int i = 0; i < connectedDevices.size(); i++) {
                    SleafDevicesInfo info = new SleafDevicesInfo();
                    info.setLelinkServiceInfo(connectedDevices.get(i));
                    if (CastManager.getInstance().getConnectedService() != null) {
                        String deviceId = getDeviceExtra(connectedDevices.get(i), "deviceId");
                        String connectedDeviceId = getDeviceExtra(CastManager.getInstance().getConnectedService(), "deviceId");
                        // An empty deviceId on either side never counts as a match, so two devices
                        // that both lack the extra are not treated as the same device.
                        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(connectedDeviceId)) {
                            if (deviceId.equals(connectedDeviceId)) {
                                info.setSelect(true);
                            } else {
                                info.setSelect(false);
                            }
                        } else {
                            info.setSelect(false);
                        }

                    } else {
                        info.setSelect(false);
                    }
                    topDevices.add(info);
                }
                // The top adapter is refreshed through updateDevices and the bottom one through
                // setDevices, each given the list it already holds.
                topAdapter.updateDevices(topDevices);
            } else {
                topDevices.clear();
                topAdapter.updateDevices(topDevices);
                if (rv_top != null) {
                    rv_top.setVisibility(View.GONE);
                }
                if (rl_notconnected != null) {
                    rl_notconnected.setVisibility(View.VISIBLE);
                }
            }

            List<LelinkServiceInfo> allDevices = CastManager.getInstance().getFilteredDevices();
            if (!ObjectUtils.isEmpty(allDevices)) {
                bottomDevices.clear();
                if (rv_b != null) {
                    rv_b.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < allDevices.size(); i++) {
                    SleafDevicesInfo info = new SleafDevicesInfo();
                    info.setLelinkServiceInfo(allDevices.get(i));
                    // Bottom selection compares names rather than device ids, so several entries
                    // sharing the connected service's name are all marked selected.
                    if (CastManager.getInstance().getConnectedService() != null) {
                        if (!TextUtils.isEmpty(CastManager.getInstance()
                                .getConnectedService()
                                .getName())) {
                            if (CastManager.getInstance()
                                    .getConnectedService()
                                    .getName()
                                    .equalsIgnoreCase(allDevices.get(i)
                                            .getName())) {
                                info.setSelect(true);
                            } else {
                                info.setSelect(false);
                            }
                        } else {
                            info.setSelect(false);
                        }
                    } else {
                        info.setSelect(false);
                    }
                    bottomDevices.add(info);
                }
                bottomAdapter.setDevices(bottomDevices);
            } else {
                // With no filtered devices the list is only hidden; bottomDevices and the adapter
                // keep their previous entries.
                if (rv_b != null) {
                    rv_b.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(ScreenProjectionDialog.ProjectionListener callback) {
        this.callback = callback;
    }

    /**
     * Removing the pending run ends the refresh loop, because the only repost happens inside
     * refreshRunnable.run.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);  // 移除定时刷新任务
        }
    }

    /**
     * Clicks arrive through the debounced listener set up in the view binding. The id check
     * matters only if more ids are added to this annotation.
     */
    @OnClick({R.id.tv_see})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_see) {
            try {
                ExposureReporter.trackEvent(getContext(), "投屏", "查看教程", ScreenprojectionFragment.class.getName(), "投屏");
            } catch (Exception e) {
                e.printStackTrace();
            }
            TvcourseActivity.launch(getContext());
        }
    }
}
