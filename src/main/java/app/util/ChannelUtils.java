/*
 * Reads the app's CHANNEL metadata string through PackageUtils for the given context.
 */
package app.util;

import android.content.Context;

public class ChannelUtils {
    public static String getChannel(Context context) {
        return PackageUtils.getAppMetaString(context, "CHANNEL");
    }
}
