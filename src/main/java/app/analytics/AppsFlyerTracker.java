/*
 * Starts AppsFlyer tracking when constructed and records purchase events through the AppsFlyer
 * SDK. The instance methods onEvent and logEvent2 have empty bodies, so events routed through
 * AnalyticsManager's tracker list never reach AppsFlyer. Only the static trackPurchase sends data.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.util.DeviceUtils;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker implements AnalyticsTracker {

    public String appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";

    public AppsFlyerTracker(Application application) {
        init(application);
    }

    /**
     * Configures the shared SDK instance first, then calls init with the key and conversion
     * listener, then startTracking. The device ID is passed only when it is non-empty.
     */
    public final void init(Application application) {
        ConversionListener conversionListener = new ConversionListener(this);
        AppsFlyerLib.getInstance().setDebugLog(false);

        if (!TextUtils.isEmpty(DeviceUtils.getDeviceId())) {
            AppsFlyerLib.getInstance().setImeiData(DeviceUtils.getDeviceId());
        }
        AppsFlyerLib.getInstance().init(appsFlyerKey, conversionListener, application);
        AppsFlyerLib.getInstance().startTracking(application);
    }

    @Override
    public void onEvent(String eventId) {

    }

    @Override
    public void logEvent2(String tag, Map<String, String> eventMap) {

    }

    public static void trackPurchase(Context context, boolean fistPurchase, String currencyCode, String amount) {
        Map<String, Object> eventValue = new HashMap<>();
        // A failure while filling the map is swallowed, so the event is still tracked with
        // whatever entries were added.
        try {
            eventValue.put(AFInAppEventParameterName.CURRENCY, currencyCode);
            eventValue.put(AFInAppEventParameterName.REVENUE, amount);
        } catch (Throwable throwable) {

        }
        // A first purchase uses the SDK's standard purchase event. Later purchases use a separate
        // custom name, so the two can be counted apart.
        String eventName = fistPurchase ? AFInAppEventType.PURCHASE : "af_purchase_again";
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }
}
