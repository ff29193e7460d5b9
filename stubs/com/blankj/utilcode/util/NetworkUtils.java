// Stand-in for com.blankj.utilcode.util.NetworkUtils (AndroidUtilCode), written for this project:
// network state from ConnectivityManager, and listeners told of changes through CONNECTIVITY_ACTION.
package com.blankj.utilcode.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Needs {@link Utils#init}. */
@SuppressWarnings("deprecation")
public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    private static final Set<OnNetworkStatusChangedListener> sListeners = new LinkedHashSet<>();
    private static BroadcastReceiver sReceiver;
    private static NetworkType sLastType;

    private NetworkUtils() {
    }

    // ---- state ----

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /** isWifiConnected: the active network is a connected Wi-Fi one. */
    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileData() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** isWifiAvailable: Wi-Fi is switched on and the active network is a connected Wi-Fi one. */
    public static boolean isWifiAvailable() {
        // In this stub, the only checks are that the active network is a connected Wi-Fi one and
        // that Wi-Fi is switched on. A missing WifiManager counts as switched on. The library's
        // isWifiAvailable instead also probes whether the network can actually be reached. That
        // probe is a DNS lookup or a ping, so it needs a background thread.
        if (!isWifiConnected()) {
            return false;
        }
        WifiManager wifi = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        return wifi == null || wifi.isWifiEnabled();
    }

    public static boolean is4G() {
        return currentType() == NetworkType.NETWORK_4G;
    }

    public static boolean is5G() {
        return currentType() == NetworkType.NETWORK_5G;
    }

    // ---- listeners ----

    public static void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (sListeners) {
            if (!sListeners.add(listener) || sReceiver != null) {
                return;
            }
            sLastType = currentType();
            sReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    dispatchIfChanged();
                }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            Context app = Utils.getApp();
            // Delivered on the main thread (no handler given).
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(sReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(sReceiver, filter);
            }
        }
    }

    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        synchronized (sListeners) {
            if (!sListeners.remove(listener) || !sListeners.isEmpty() || sReceiver == null) {
                return;
            }
            try {
                Utils.getApp().unregisterReceiver(sReceiver);
            } catch (IllegalArgumentException ignored) {
                // already gone
            }
            sReceiver = null;
        }
    }

    public static boolean isRegisteredNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        synchronized (sListeners) {
            return listener != null && sListeners.contains(listener);
        }
    }

    /** Drops the listeners and the receiver of an application that Utils.init replaced. */
    static void forget() {
        synchronized (sListeners) {
            sListeners.clear();
            sReceiver = null;
        }
    }

    /** Runs on the main thread (receiver callback): tells every listener when the type changed. */
    private static void dispatchIfChanged() {
        NetworkType type = currentType();
        List<OnNetworkStatusChangedListener> listeners;
        synchronized (sListeners) {
            if (type == sLastType) {
                return;
            }
            sLastType = type;
            listeners = new ArrayList<>(sListeners);
        }
        for (OnNetworkStatusChangedListener listener : listeners) {
            if (type == NetworkType.NETWORK_NO) {
                listener.onDisconnected();
            } else {
                listener.onConnected(type);
            }
        }
    }

    // ---- helpers ----

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = connectivity();
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static NetworkType currentType() {
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileType(info.getSubtype());
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    private static NetworkType mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // LTE carrier aggregation
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NETWORK_2G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
