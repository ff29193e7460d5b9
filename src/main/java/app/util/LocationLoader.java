/*
 * Reports the device position to the callback in two steps. start first passes the newest
 * last-known fix among the enabled providers. It then registers a one-shot listener on the network
 * provider, or on GPS when network is off, and the listener removes itself after its first fresh
 * fix. The manager and listener are kept in fields so stop can cancel a pending request, and start
 * calls stop before registering so a repeated start does not leave an earlier listener behind. A
 * missing permission raises a SecurityException, which is caught and printed, so the callback may
 * never be called.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 获取当前位置（系统定位）。
 * start reports the last known position at once when the phone has one, and asks for one fresh
 * fix, which is reported when it comes. Without the location permission nothing is reported.
 */
public class LocationLoader {

    public interface LocationCallback {
        void onLocation(double latitude, double longitude);
    }

    public LocationCallback callback;

    private LocationManager locationManager;
    private LocationListener listener;

    public LocationLoader(LocationCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public void start(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            // Keeps the fix with the latest time across all enabled providers; for example, a
            // network fix from 10 s ago wins over a GPS fix from 5 min ago.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                callback.onLocation(last.getLatitude(), last.getLongitude());
            }
            // Network is preferred; when it is off GPS is chosen, and the check below skips the
            // request if GPS is off as well.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            if (manager.isProviderEnabled(provider)) {
                stop();
                listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Unregisters itself, so each start reports at most one fresh fix.
                        manager.removeUpdates(this);
                        callback.onLocation(location.getLatitude(), location.getLongitude());
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                locationManager = manager;
                // Zero minimum time and distance ask for the first fix as soon as possible, and
                // the main looper makes the callback run on the UI thread.
                manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // 没有定位权限
            e.printStackTrace();
        }
    }

    /**
     * Same as start.
     */
    public void requestLocation(Context context) {
        start(context);
    }

    /**
     * Cancels a pending fresh fix, if any.
     */
    public void stop() {
        // locationManager is set only once a request has been made, so before the first request
        // this removes nothing.
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
        listener = null;
    }
}
