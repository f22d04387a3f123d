// Stand-in (see README, Stand-ins) for Google Play services' fused location provider.
package stubs;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Stand-in for Google Play services' fused location provider, which is not on this machine (its
 * client's tasks never complete). As a Robolectric shadow of LocationServices
 * (@Config(shadows = FusedLocation.class)) it hands out a client whose getLastLocation() gives
 * the newest last-known fix of the device's location providers (in tests: the location set with
 * Robolectric's ShadowLocationManager), or null when there is none. The client answers nothing else.
 */
@Implements(LocationServices.class)
public class FusedLocation {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static FusedLocationProviderClient client(Context context) {
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getLastLocation":
                        // Only the no-argument getLastLocation is answered here. Any other call,
                        // including location updates, throws below, where the Play services client
                        // would serve it.
                        if (args == null) return Tasks.forResult(lastLocation(locationManager));
                        break;
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return "FusedLocation";
                    default:
                        break;
                }
                throw new UnsupportedOperationException(method.toString());
            });
    }

    private static Location lastLocation(LocationManager locationManager) {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return newest;
    }
}
