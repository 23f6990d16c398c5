/*
 * Receives analytics events, either as a bare event name or as a name with string parameters.
 */
package app.analytics;

import java.util.Map;

public interface AnalyticsTracker {
    void onEvent(String eventId);

    void logEvent2(String tag, Map<String, String> eventMap);
}
