/*
 * Reads the device's last known location once per connection through Google Play services' fused
 * location API and saves latitude and longitude as strings in preferences. getInstance builds one
 * shared instance from the application context, and connectClient starts the connection.
 * onConnected, called back by the client, checks permission, reads, saves and then disconnects, so
 * each new reading needs another connectClient call. Connection failures and suspensions are only
 * logged.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import app.analytics.AnalyticsManager;

import app.util.PrefsUtils;

import d.j.a.Logger;

import in.inno.jasmin.core.App;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public GoogleApiClient apiClient;
    /**
     * Set lazily by getInstance; the null check is repeated inside the class lock so concurrent
     * first calls still build one instance.
     */
    public static LocationManager locationManager;
    public final String TAG = LocationManager.class.getName();

    public static LocationManager getInstance(Context ctx) {
        if (locationManager == null) {
            synchronized (LocationManager.class) {
                if (locationManager == null) {
                    // The application context is used so the shared instance does not hold on to
                    // the caller's activity.
                    locationManager = new LocationManager(ctx.getApplicationContext());
                }
            }
        }
        return locationManager;
    }

    public LocationManager(Context context) {
        // Registering this object as both callback types routes the connection outcome to
        // onConnected or onConnectionFailed below.
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    public void connectClient() {
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either fine or coarse permission is enough. With neither, this disconnects and returns
        // without reading.
        if (ContextCompat.checkSelfPermission(App.getInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(App.getInstance(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.e(TAG, "get permision faileed");
            if (apiClient != null) {
                apiClient.disconnect();
            }
            return;
        }
        // getLastLocation returns a cached fix and can be null; in that case nothing is saved and
        // no success event is logged.
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                apiClient);
        if (mLastLocation != null) {
            AnalyticsManager.getInstance().onEvent("get_location_success");
            // Coordinates are stored with String.valueOf of the double, e.g. 12.5 becomes "12.5",
            // under fixed keys, so each reading overwrites the previous one.
            PrefsUtils.saveString("latitude", String.valueOf(mLastLocation.getLatitude()));
            PrefsUtils.saveString("longitude", String.valueOf(mLastLocation.getLongitude()));
            Logger.d(TAG, "latitude = " + mLastLocation.getLatitude() + " longitude = " + mLastLocation.getLongitude());
        }
        // Disconnecting after the single read means a fresh value needs connectClient to be called
        // again.
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.d(TAG, "onConnectionSuspended i " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Logger.e(TAG, "onConnectionFailed connectionResult " + connectionResult.toString());
    }
}
