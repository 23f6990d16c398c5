/*
 * Fans analytics events out to a shared list of trackers. Callers take the single object from
 * getInstance, register trackers once with addTracker, then log through logEvent, onEvent or
 * logFormatted. The static trackPurchase instead calls the three SDK wrappers directly and ignores
 * the registered list, so purchases are sent even when no tracker was added.
 */
package app.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsManager {
    public static AnalyticsManager instance;

    public ArrayList<AnalyticsTracker> trackers = new ArrayList<>();

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Trackers are unique by class: a second object of an already registered class is dropped,
     * even if it is a different instance, and null is ignored.
     */
    public void addTracker(AnalyticsTracker debugTracker) {
        if (debugTracker != null) {
            for (AnalyticsTracker tmp : trackers) {
                if (tmp.getClass().getCanonicalName().equals(debugTracker.getClass().getCanonicalName())) {
                    // already added, no point in adding it twice
                    return;
                }
            }
            trackers.add(debugTracker);
        }
    }

    public void logEvent(String tag, Map<String, String> eventMap) {
        for (AnalyticsTracker tracker : trackers) {
            // A null or empty map sends only the tag, through onEvent. onEvent below passes an
            // empty map, so it always takes this branch.
            if (eventMap == null || eventMap.isEmpty()) {
                tracker.onEvent(tag);
            } else {
                tracker.logEvent2(tag, eventMap);
            }
        }
    }

    public void onEvent(String tag) {
        logEvent(tag, new HashMap<>());
    }

    public void logFormatted(String format, Object... objs) {
        onEvent(String.format(Locale.ENGLISH, format, objs));
    }

    public static void trackPurchase(Context context, boolean fistPurchase, String currencyCode, String amount) {
        AppsFlyerTracker.trackPurchase(context, fistPurchase, currencyCode, amount);
        FirebaseTracker.trackPurchase(context, fistPurchase, currencyCode, amount);
        FacebookTracker.logPurchase2(context, currencyCode, amount);
    }
}
