package app.analytics;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * AppsFlyer attribution callbacks for AppsFlyerTracker. Nothing in the app reads the attribution data, so each
 * callback does nothing.
 */
public class ConversionListener implements AppsFlyerConversionListener {

    public final AppsFlyerTracker tracker;

    public ConversionListener(AppsFlyerTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
    }
}
