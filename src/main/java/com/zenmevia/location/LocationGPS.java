/*
 * Gets the device position from the Google Play fused location provider and keeps latitude,
 * longitude and accuracy in fields that the getters return. getLastLocation and getLastLocationNew
 * first need both location permissions, asking the Activity for them if they are missing. They
 * open location settings if both GPS and network providers are off; otherwise they ask for the
 * last known fix. If that fix is null, requestNewLocationData asks for one fresh high-accuracy
 * update, which mLocationCallback stores. Results arrive asynchronously, so the getters return ""
 * and 0 until a callback has run.
 */
package com.zenmevia.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationGPS {


    /**
     * Each holds the coordinate as decimal text made by string concatenation. It is empty until
     * the first fix arrives.
     */
    String latitude="";
    String longitude="";
    float accuracy=0;

    Context context;

    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code passed to requestPermissions so the Activity's permission-result callback can
     * tell which request answered.
     */
    int PERMISSION_ID = 44;

    /**
     * The context must be an Activity whenever permissions are missing, because requestPermissions
     * casts it.
     */
    public LocationGPS(Context context) {
        this.context = context;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Returns at once; the fields are filled later on success, or not at all if permission is
     * missing or location is off.
     */
    public void getLastLocation() {
        // check if permissions are given
        if (checkPermissions()) {

            // check if location is enabled
            if (isLocationEnabled()) {

                // getting last
                // location from
                // FusedLocationClient
                // object
                mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location loc) {

                        // getting the last known location
                        Location location = loc;
                        // A null last location is normal when the device has no cached fix, so a
                        // one-time live update is requested.
                        if (location==null){
                            // if last location is null it will call requestNewLocationData
                            requestNewLocationData();
                        }
                        else{
                            latitude=""+location.getLatitude();
                            longitude=""+location.getLongitude();
                            accuracy=location.getAccuracy();
                        }

                    }
                });
            }
            else {
                // if location services
                // are not enabled
                // open location settings
                Toast.makeText(context, "Please turn on your location...", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        }
        else {
            // if permissions aren't
            // available,
            // request for
            // permissions
            requestPermissions();
        }
    }

    /**
     * Returns 1 when permission is missing or location is off, so the caller can show its open-GPS
     * screen. It returns 0 once a fix has been requested, which does not mean the coordinates are
     * set yet.
     */
    public int getLastLocationNew() {
        // check if permissions are given
        int ShowScreenOpenGPS = 1;
        if (checkPermissions()) {

            // check if location is enabled
            if (isLocationEnabled()) {

                // getting last
                // location from
                // FusedLocationClient
                // object
                mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location loc) {

                        // getting the last known location
                        Location location = loc;

                        if (location==null){
                            // if last location is null it will call requestNewLocationData
                            requestNewLocationData();
                        }
                        else{

                            latitude=""+location.getLatitude();
                            longitude=""+location.getLongitude();
                            accuracy=location.getAccuracy();
                        }
                    }
                });
                ShowScreenOpenGPS = 0;
            }
            else {
                // if location services
                // are not enabled
                // open location settings
                Toast.makeText(context, "Please turn on your location...", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        }
        else {
            // if permissions aren't
            // available,
            // request for
            // permissions

            requestPermissions();
        }

        return ShowScreenOpenGPS;
    }

    private void requestNewLocationData() {

        // Interval 1 ms and fastest 0 ask for a fix as soon as possible; setNumUpdates(1) stops
        // updates after the first result.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);

        // setting LocationRequest
        // on FusedLocationClient
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Looper.myLooper() delivers the callback on the calling thread's looper. Here that is the
        // success listener's thread, which is the main thread by default.
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );
    }

    /**
     * Overwrites all three fields with the newest location in the result, so getters return this
     * fix from then on.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();
            latitude=""+mLastLocation.getLatitude();
            longitude=""+mLastLocation.getLongitude();
            accuracy=mLastLocation.getAccuracy();
        }
    };

    // method to check for permissions
    private boolean checkPermissions() {
        // Both coarse and fine access must be granted; either one alone counts as no permission.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // method to request for permissions
    private void requestPermissions() {
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ID);
    }

    // method to check
    // if location is enabled
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network location being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
    /**
     * Radius of the fix in metres as reported by Location, and 0 before any fix.
     */
    public float accuracy() {
        return accuracy;
    }
}
