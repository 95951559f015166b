/*
 * Reads the device location once, inside the constructor, and keeps it for the three plain
 * getters. Nothing is refreshed afterwards, so a fresh reading needs a new instance. getLocation
 * passes three gates in a fixed order before it asks any provider for a fix: the location service
 * must exist, at least one provider must be enabled, and fine or coarse permission must be
 * granted.
 */
package com.zenmevia.educategirl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Snapshot of the platform location state, taken when it is created: whether the GPS and network
 * providers are on, and the newest fix either of them knows (network first, then GPS, keeping the
 * more recent one). latitude and longitude stay 0 when no fix is known.
 */
public class gpsTracker {

    private final Context mContext;
    public boolean isGPSEnabled = false;
    public boolean isNetworkEnabled = false;
    /**
     * Set as soon as either provider is on, before the permission check, so it can be true while
     * latitude and longitude are still 0 because permission is missing or no fix exists.
     */
    private boolean canGetLocation = false;
    private Location location;
    private double latitude;
    private double longitude;

    public gpsTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            return;
        }
        canGetLocation = true;
        // Either permission is enough; with neither, the provider flags stay as read and the
        // coordinates stay 0.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            if (isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (isGPSEnabled) {
                Location gpsFix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // The GPS fix replaces the network fix on a tie or when newer. For example,
                // network at time 1000 and GPS at 1000 keeps GPS, while GPS at 900 keeps network.
                if (gpsFix != null && (location == null || gpsFix.getTime() >= location.getTime())) {
                    location = gpsFix;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
