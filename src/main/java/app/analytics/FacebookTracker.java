/*
 * Forwards analytics events and purchases to the Facebook App Events logger, creating a fresh
 * logger from the stored context on each call. Event parameters are copied into a Bundle as
 * strings. logLogin has an empty body.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;

import in.inno.jasmin.model.LoginInfo;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public class FacebookTracker implements AnalyticsTracker {
    public Context context;

    public FacebookTracker(Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(String eventId) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent(eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void logEvent2(String tag, Map<String, String> eventMap) {
        // A null map logs nothing at all, not even the tag. AnalyticsManager only calls this with
        // a non-empty map.
        if (eventMap != null) {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle bundle = new Bundle();
            for (String key : eventMap.keySet()) {
                bundle.putString(key, eventMap.get(key));
            }
            logger.logEvent(tag, bundle);
        }
    }
    public static void logPurchase2(Context context,String currency,String revenue){
        // Revenue arrives as text. Empty text skips logging, and "4.99" becomes the BigDecimal
        // 4.99 by way of a double. Non-numeric text or an unknown currency code throws and is
        // caught below.
        if (TextUtils.isEmpty(revenue)) {
            return;
        }
        try {
            AppEventsLogger logger1 = AppEventsLogger.newLogger(context);
            logger1.logPurchase(BigDecimal.valueOf(Double.valueOf(revenue)), Currency.getInstance(currency));
        } catch (Exception e) {
            d.j.a.Logger.D(e);
        }
    }
    public static void logLogin(LoginInfo info){

    }
}
