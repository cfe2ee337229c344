package start;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.function.BiFunction;

/**
 * Stands in for Google Play services' map (the Play services app runs the map behind
 * SupportMapFragment; the host lacks it): getMapAsync calls back on the main thread, as the real
 * one does, with a GoogleMap whose delegate keeps in memory the camera position the app sets
 * (animateCamera; getCameraPosition reads it back), and CameraUpdateFactory is given the factory
 * the app's camera updates come from (newLatLng). Only the calls the app makes are answered (it
 * adds no markers). The fragment's view is an empty frame, as the Baidu map's stand-in is, where
 * the real one would say that Google Play services is missing. robolectric.properties registers it
 * for every test.
 */
@Implements(SupportMapFragment.class)
public class ShadowGoogleMap {

    private GoogleMap map;
    /**
     * Until the app animates, the camera is at 0,0 with zoom 2.
     */
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // Built once for each fragment, so every later getMapAsync gets the same map.
        if (map == null) {
            // A camera update is the place it moves to.
            CameraUpdateFactory.zza(standIn(ICameraUpdateFactoryDelegate.class, (method, args) -> {
                // Any other factory call, and any of Object's methods, throw.
                if (!method.equals("newLatLng")) throw new UnsupportedOperationException(method);
                return ObjectWrapper.wrap(args[0]);
            }));
            map = new GoogleMap(standIn(IGoogleMapDelegate.class, (method, args) -> {
                switch (method) {
                    case "getCameraPosition":
                        return camera;
                    case "animateCamera":
                        LatLng target = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                        // Only the target changes. Zoom, tilt and bearing are kept.
                        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
                        return null;
                    default:
                        throw new UnsupportedOperationException(method);
                }
            }));
        }
        // Posted, not called, so onMapReady runs after getMapAsync returns, once the main looper
        // is idled.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A delegate of the given type that answers each call by its method name. */
    private static <T> T standIn(Class<T> type, BiFunction<String, Object[], Object> answer) {
        // Every call goes through the answer, including equals, hashCode and toString.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (delegate, method, args) -> answer.apply(method.getName(), args)));
    }
}
