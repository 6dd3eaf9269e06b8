package app.util;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;

/**
 * LocationHolder creates a {@link FusedLocationProviderClient}, which provides access to the current active location
 * on the device (if available). The class subscribes for location update. The first location update might either
 * provide a location from cache or a fresh location.
 */
public final class LocationHolder {

    /**
     * Passed to the request and divided by 6.0 below.
     */
    private static final long LOCATION_REQUEST_INTERVAL = 4000;

    /**
     * Interface which provides a callback method which might be called on location retrieval. Location retrieval might
     * take some time, so the callback method is asynchronous
     */
    public interface LocationListener {

        /**
         * Callback method which is triggered, if a location has be found. Note that the location update is asynchronous
         * (e.g. GPS might be enabled on the device, network location lookup might be delayed, etc.)
         *
         * @param location the Location object or null, if no location can not be found.
         */
        void onLocation(final Location location);
    }

    public Activity    activity;
    public LocationRequest locationRequest;
    public FusedLocationProviderClient fusedClient;

    /**
     * Raw list; every element must implement LocationListener or the cast in onLocationResult
     * fails.
     */
    public ArrayList listeners;

    public Location  lastLocation;

    /**
     * Activity-wide callback class, which handles location update requests from the OS
     */
    public final LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(final LocationResult locationResult) {
            Location loc = null;
            // The last entry of the result is used. An empty result sets lastLocation to null, and
            // listeners receive null.
            if (locationResult.getLocations().size() != 0) {
                loc = locationResult.getLocations().get(locationResult.getLocations().size() - 1);
            }

            lastLocation = loc;
            if (listeners != null) {
                for (final Object aListener : listeners) {
                    ((LocationListener) aListener).onLocation(loc);
                }
            }
        }
    };

    /**
     * Returns true, if the location permission is granted or false otherwise.
     *
     * @return boolean flag indicating if the permission has been granted or not
     */
    public boolean hasLocationPermission() {
        if (activity == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0;
    }

    /**
     * Requests the location permission, if not already granted
     */
    public void requestLocationPermission() {
        if (activity == null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            // Request code 1 identifies this request in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
        }
    }

    /**
     * Starts the location update, if the location permission is granted. Returning true does not mean that a location
     * has been found, but that the location update process has been started. Returning false means that there is no
     * activity or that the location permission has not been granted.
     *
     * @return boolean flag indicating of the location update process has been started. Note that this flag only
     * indicates, that the process has been started, not that it has been completed.
     */
    public boolean startLocationUpdates() {
        if (activity == null) {
            return false;
        }

        // Create location request, if not already done
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            // Provide access to the fused location provider
            if (locationRequest == null) {
                // Built once and reused by later calls; the client is created alongside it from
                // the application context.
                final LocationRequest request = new LocationRequest();
                locationRequest = request;

                locationRequest.setInterval(LOCATION_REQUEST_INTERVAL);
                if (!locationRequest.isFastestIntervalExplicitlySet()) {
                    // 4000 / 6.0 = 666.67, which the long cast truncates to 666.
                    locationRequest.setFastestInterval((long) (LOCATION_REQUEST_INTERVAL / 6.0));
                }
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                fusedClient = new FusedLocationProviderClient(activity.getApplicationContext());
            }

            // Start location updates
            final Looper looper = Looper.myLooper();
            // Permission is checked again just before the request. On a thread without a Looper no
            // updates are requested, yet true is still returned.
            if (looper != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                fusedClient.requestLocationUpdates(locationRequest, locationCallback, looper);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for the location permission when it is missing, otherwise starts the location updates.
     */
    public void start() {
        if (!hasLocationPermission()) {
            requestLocationPermission();
        } else {
            startLocationUpdates();
        }
    }

    /**
     * Returns true when location updates run; with the permission granted they are started here.
     */
    public boolean isActive() {
        return fusedClient != null || startLocationUpdates();
    }
}
