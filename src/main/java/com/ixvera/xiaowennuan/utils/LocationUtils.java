/*
 * Keeps one LocationManager wrapper per application context. showLocation() checks permissions and
 * providers, seeds the cached location from the last known fix, and then registers the shared
 * listener. That listener replaces the cache with each update delivered on the main looper. Each
 * showLocation() call returns whatever is cached at that moment, so later calls can see fresher
 * fixes.
 */
package com.ixvera.xiaowennuan.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * 定位 (singleton). showLocation() returns the last known position from GPS or the network
 * provider and keeps listening for updates until removeLocationUpdatesListener(). It returns null
 * when location permission is missing, no provider is enabled, or no position is known yet.
 */
public class LocationUtils {

    private static LocationUtils instance;

    private final Context mContext;
    private final LocationManager locationManager;
    /**
     * Written by showLocation() and by the listener on the main thread; it keeps the previous
     * value when a new lookup finds no fix.
     */
    private Location location;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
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

    private LocationUtils(Context context) {
        // Only the application context is kept, so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * One instance per application (a new Application, as in a fresh process, gets a new one).
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public Location showLocation() {
        if (locationManager == null) {
            return null;
        }
        boolean fine = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return null;
        }
        // GPS needs the fine permission; with only coarse permission, the network provider is the
        // only choice.
        boolean gps = fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps && !network) {
            return null;
        }
        String provider = gps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location last = locationManager.getLastKnownLocation(provider);
        // When GPS is chosen but has no stored fix, the network provider's last fix is tried as
        // well.
        if (last == null && gps && network) {
            last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            location = last;
        }
        try {
            // Updates are requested no more often than every 3000 ms and 10 metres of movement,
            // always on the chosen provider, using the single shared listener.
            locationManager.requestLocationUpdates(provider, 3000, 10, locationListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // A failed registration is only logged; the cached fix, possibly null, is still
            // returned.
            e.printStackTrace();
        }
        return location;
    }

    public void removeLocationUpdatesListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
