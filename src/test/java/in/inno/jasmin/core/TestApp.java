package in.inno.jasmin.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, found by Robolectric by its name: on a device the Facebook library's own
 * FacebookInitProvider starts its SDK before Application.onCreate; Robolectric installs content
 * providers after it, so this starts the SDK first, as the provider would, then runs the app's onCreate.
 * The services that the app binds (the update download and the download library's own) are made here,
 * as the system would make them when bound, and binding hands their binder over; FileProvider finds its
 * folders anew, as in a new process.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        FacebookSdk.sdkInitialize(this);
        try { // a new process: FileProvider finds its folders again (each test has its own), as it does once per process
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        for (Class<? extends android.app.Service> bound : java.util.Arrays.asList(in.inno.jasmin.download.DownloadService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class)) {
            Intent intent = new Intent(this, bound);
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(this, bound),
                    Robolectric.setupService(bound).onBind(intent));
        }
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
