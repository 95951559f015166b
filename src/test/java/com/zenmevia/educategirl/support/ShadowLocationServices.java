/*
 * Hands the app a FusedLocationProviderClient built as a java.lang.reflect proxy, which answers
 * each call from the LocationManager's last known location instead of from Play services. Both
 * factory overloads go to client, which builds a new proxy on every call. Each location answer
 * reads the location afresh through last, so a location set after the app obtained its client is
 * still seen. Location answers come back as Tasks that are already complete. Updates reach
 * callbacks through a posted Handler message, so they arrive only when that looper next runs, not
 * inside the app's call.
 */
package com.zenmevia.educategirl.support;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services' fused location provider cannot reach Google Play under Robolectric, so its tasks never complete.
 * This shadow hands the app a client that answers from the device's LocationManager (what {@link Driver#location}
 * sets): getLastLocation() gives that fix (null when there is none), requestLocationUpdates(..., callback, looper)
 * delivers it once to the callback. Enable with
 * {@code @Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")}.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    /**
     * Each factory overload returns its own new proxy, and equals is identity, so two clients
     * obtained separately never compare equal.
     */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(android.app.Activity activity) {
        return client(activity);
    }

    /**
     * Prefers the GPS provider's last location and falls back to the network provider's; when
     * neither has one the result is null, which requestLocationUpdates then skips.
     */
    static Location last(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return l != null ? l : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    static FusedLocationProviderClient client(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(ShadowLocationServices.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, m, args) -> {
                    // Dispatch is by method name only, so every overload that shares a name gets
                    // the same answer.
                    switch (m.getName()) {
                        case "getLastLocation":
                        // getCurrentLocation reads the same last location as getLastLocation and
                        // never waits for a new one.
                        case "getCurrentLocation":
                            return Tasks.forResult(last(context));
                        case "requestLocationUpdates":
                            Location l = last(context);
                            // Scans every argument for a LocationCallback because the overloads
                            // put it in different positions; an overload that takes a
                            // PendingIntent instead gets nothing delivered.
                            for (Object a : args) {
                                if (a instanceof LocationCallback && l != null) {
                                    // The looper is used only when it is the last argument; in
                                    // every other case delivery goes to the main looper.
                                    Looper lp = args[args.length - 1] instanceof Looper ? (Looper) args[args.length - 1] : Looper.getMainLooper();
                                    new Handler(lp == null ? Looper.getMainLooper() : lp).post(() ->
                                            ((LocationCallback) a).onLocationResult(LocationResult.create(Collections.singletonList(l))));
                                }
                            }
                            return Tasks.forResult(null);
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationProviderClient(test)";
                        // Any other method, such as removing updates, gets a completed Task
                        // holding null.
                        default:
                            return Tasks.forResult(null);
                    }
                });
    }
}
