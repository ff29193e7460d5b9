package app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.PaymentBean;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前播放/统计上下文与投屏会话
 * <p>
 * Keeps, for the statistics (ExposureReporter), where the user came from: the module clicked
 * (setPlaySource), the page or program (setEpisodeId/setPageName/setCurrentPage), the section the
 * video belongs to (setScreenMode), the home tab, the H5 activity with its celebrity, and the item a
 * login was asked for (general type/id/name). Also the live-room payment being bought, the SMS
 * countdown of the login screen, the last network type and the home web tabs' urls.
 * <p>
 * Cast: the devices of the last Lelink browse arrive through onBrowse (the browse listener of the
 * cast SDK, or whoever holds it, hands them on); filterDevices splits them into the devices running
 * the app's TV client (they announce a "manufacturer" extra: ready for the TV assistant) and the
 * other devices, and takes the connected device from the SDK into currentDevice.
 */
public class CastManager implements IBrowseListener {

    private static final CastManager INSTANCE = new CastManager();

    // 来源
    private String referModule;
    private String referProgram;
    private String videoSource;
    private String referTab;
    private String tabName;
    // H5 活动页来源
    private boolean celebritySource;
    private String referEventName;
    private String celebrityId;
    private String celebrityName;
    // 登录前点击的内容
    private String generalType;
    private String generalId;
    private String generalName;

    private PaymentBean payment;
    /**
     * Seconds left before the login screen may ask for another SMS code.
     */
    private int state;
    /**
     * The network type last seen by BaseActivity's receiver.
     */
    private int pageIndex;
    /**
     * Per home tab index, the url its web page was sent to.
     */
    private final Map<Integer, String> urlMap = new HashMap<>();

    // 投屏
    public LelinkServiceInfo currentDevice;
    private List<LelinkServiceInfo> devices = new ArrayList<>();
    private List<LelinkServiceInfo> readyDevices = new ArrayList<>();
    private List<LelinkServiceInfo> filteredDevices = new ArrayList<>();
    /**
     * A TV-assistant session is bound to a device.
     */
    private boolean casting;

    private CastManager() {
    }

    public static CastManager getInstance() {
        return INSTANCE;
    }

    /**
     * The application context.
     */
    public Context getContext() {
        return SleafApplication.getInstance();
    }

    // ---- refer module ----

    public void setPlaySource(String referModule) {
        this.referModule = referModule;
    }

    public void reportEvent(String referModule) {
        this.referModule = referModule;
    }

    public void setSourceName(String referModule) {
        this.referModule = referModule;
    }

    public String getReferModule() {
        return referModule;
    }

    // ---- refer program (page) ----

    public void setEpisodeId(String referProgram) {
        this.referProgram = referProgram;
    }

    public void setPageName(String referProgram) {
        this.referProgram = referProgram;
    }

    public void setCurrentPage(String referProgram) {
        this.referProgram = referProgram;
    }

    public String getReferProgram() {
        return referProgram;
    }

    // ---- video source (section) ----

    public void setScreenMode(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getVideoSource() {
        return videoSource;
    }

    // ---- tabs ----

    /**
     * The home tab selected last (top or bottom home), sent as the video's refer tab.
     */
    public void setMediaUrl(String tabName) {
        this.tabName = tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getMediaUrl() {
        return tabName;
    }

    /**
     * The refer tab of the video opened last; its close reports it.
     */
    public void setReferTab(String referTab) {
        this.referTab = referTab;
    }

    public String getReferTab() {
        return referTab;
    }

    // ---- H5 activity ----

    /**
     * On while an H5 activity page (WebWActivity, WebhalfActivity, WebFragment) leads to videos.
     */
    public void setAutoReconnect(boolean celebritySource) {
        this.celebritySource = celebritySource;
    }

    public boolean isCelebritySource() {
        return celebritySource;
    }

    public void setUserToken(String referEventName) {
        this.referEventName = referEventName;
    }

    public String getReferEventName() {
        return referEventName;
    }

    public void setDeviceName(String celebrityId) {
        this.celebrityId = celebrityId;
    }

    public String getCelebrityId() {
        return celebrityId;
    }

    public void setUserId(String celebrityName) {
        this.celebrityName = celebrityName;
    }

    public String getCelebrityName() {
        return celebrityName;
    }

    // ---- general (login source) ----

    public void setAlbumId(String generalType) {
        this.generalType = generalType;
    }

    public void setEntryType(String generalType) {
        this.generalType = generalType;
    }

    public String getGeneralType() {
        return generalType;
    }

    public void setResolution(String generalId) {
        this.generalId = generalId;
    }

    public void setEntryPosition(String generalId) {
        this.generalId = generalId;
    }

    public String getGeneralId() {
        return generalId;
    }

    public void setQuality(String generalName) {
        this.generalName = generalName;
    }

    public void setEntryPage(String generalName) {
        this.generalName = generalName;
    }

    public String getGeneralName() {
        return generalName;
    }

    // ---- others ----

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Map<Integer, String> getUrlMap() {
        return urlMap;
    }

    // ---- cast ----

    @Override
    public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
        if (resultCode == IBrowseListener.BROWSE_SUCCESS) {
            devices = new ArrayList<>(list);
        }
    }

    /**
     * Sorts the devices of the last browse into ready and other devices, and takes the connected
     * device as the current one.
     */
    public void filterDevices() {
        List<LelinkServiceInfo> ready = new ArrayList<>();
        List<LelinkServiceInfo> others = new ArrayList<>();
        for (LelinkServiceInfo device : devices) {
            if (hasTvClient(device)) {
                ready.add(device);
            } else {
                others.add(device);
            }
        }
        readyDevices = ready;
        filteredDevices = others;
        currentDevice = getConnectedService();
    }

    private static boolean hasTvClient(LelinkServiceInfo device) {
        for (BrowserInfo info : device.getBrowserInfos().values()) {
            if (info.getExtras() != null && !TextUtils.isEmpty(info.getExtras().get("manufacturer"))) {
                return true;
            }
        }
        return false;
    }

    public List<LelinkServiceInfo> getReadyDevices() {
        return readyDevices;
    }

    public List<LelinkServiceInfo> getFilteredDevices() {
        return filteredDevices;
    }

    /**
     * The device the cast SDK is connected to, or null.
     */
    public LelinkServiceInfo getConnectedService() {
        List<LelinkServiceInfo> connected = LelinkSourceSDK.getInstance().getConnectInfos();
        return connected.isEmpty() ? null : connected.get(0);
    }

    public LelinkServiceInfo getDevice() {
        return currentDevice;
    }

    public boolean isConnected() {
        return getConnectedService() != null;
    }

    /**
     * True while a device is connected: the device lists mark it.
     */
    public boolean isSearching() {
        return isConnected();
    }

    public void setCasting(boolean casting) {
        this.casting = casting;
    }

    public boolean isCasting() {
        return casting;
    }

    /**
     * While the TV assistant is bound the TV is stopped from there, so the player hides its stop.
     */
    public boolean shouldHideDlnaStop() {
        return casting;
    }
}
