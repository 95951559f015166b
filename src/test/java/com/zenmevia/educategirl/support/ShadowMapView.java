package com.zenmevia.educategirl.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Google Play services (and so the maps renderer) is not installed under Robolectric: a MapView never gets its map.
 * This shadow gives every MapView a map that accepts every call and draws nothing (polygons, markers, lines and
 * camera moves are taken and dropped), delivered to getMapAsync's callback on the main looper as the real view
 * does, so a screen that lists what it draws still lists it. Enable with
 * {@code @Config(shadows = ShadowMapView.class, instrumentedPackages = "com.google.android.gms.maps")}.
 */
@Implements(MapView.class)
public class ShadowMapView extends org.robolectric.shadows.ShadowViewGroup {
    private static final InvocationHandler ANSWER = (proxy, m, args) -> {
        Class<?> r = m.getReturnType();
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == long.class) return 0L;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == String.class) return "";
        if (r.isInterface()) return fake(r);
        if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
        if (m.getName().equals("equals")) return proxy == args[0];
        return null;
    };

    static Object fake(Class<?> type) {
        return Proxy.newProxyInstance(ShadowMapView.class.getClassLoader(), new Class<?>[] {type}, ANSWER);
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        BitmapDescriptorFactory.zza((zzi) fake(zzi.class));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) fake(ICameraUpdateFactoryDelegate.class));
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap map = new GoogleMap((IGoogleMapDelegate) fake(IGoogleMapDelegate.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }

    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }
}
