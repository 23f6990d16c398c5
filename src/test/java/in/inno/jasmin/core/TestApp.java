package in.inno.jasmin.core;

import com.facebook.FacebookSdk;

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
}
