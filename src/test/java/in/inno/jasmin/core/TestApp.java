package in.inno.jasmin.core;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part, found by Robolectric by its name: on a device the Facebook library's own
 * FacebookInitProvider starts its SDK before Application.onCreate; Robolectric installs content
 * providers after it, so this starts the SDK first, as the provider would, then runs the app's onCreate.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }

    /** The phone has Play services (robolectric.properties names this shadow): they answer that they are usable. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }
}
