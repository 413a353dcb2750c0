/*
 * Stand-in for the Google Play services app, which answers play-services-location on a device and
 * is not here: under Robolectric the real client's Tasks fail (ApiException 17). This shadow of
 * LocationServices gives, from both getFusedLocationProviderClient overloads, a client that answers
 * from Android's LocationManager (the application's, which Robolectric shadows), so a run sets the
 * device's location there, e.g. shadowOf(locationManager).setLastKnownLocation(GPS_PROVIDER, l).
 * - getLastLocation: a Task completed with the last known location of the gps, passive or
 *   network provider (the first that has one), or with null when none has.
 * - requestLocationUpdates(request, callback, looper): posts a LocationResult with that location
 *   (empty when there is none) to callback.onLocationResult on the looper.
 * Any other method completes at once with a null result. Named in robolectric.properties.
 */
package shadows;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static FusedLocationProviderClient client(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "FusedLocationProviderClient stand-in";
                        case "getLastLocation":
                            return Tasks.forResult(lastKnownLocation(locationManager));
                        case "requestLocationUpdates":
                            if (args.length == 3 && args[1] instanceof LocationCallback && args[2] instanceof Looper) {
                                LocationCallback callback = (LocationCallback) args[1];
                                Location location = lastKnownLocation(locationManager);
                                List<Location> locations = location == null
                                        ? Collections.<Location>emptyList() : Collections.singletonList(location);
                                new Handler((Looper) args[2]).post(() -> callback.onLocationResult(LocationResult.create(locations)));
                            }
                            return Tasks.forResult(null);
                        default:
                            return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
                    }
                });
    }

    @SuppressWarnings("MissingPermission")
    private static Location lastKnownLocation(LocationManager locationManager) {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }
}
