/*
 * Watches connectivity broadcasts and asks ImManager to reset the IM connection only when the
 * network actually changes. State lives in static fields shared by all receiver instances: whether
 * the device was last seen offline, the last Wi-Fi connection info and the last network info. A
 * loss of connectivity clears that state. A regained connection, a change of network type, a
 * different Wi-Fi access point or a different mobile network each trigger one reset.
 */
package app.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.util.NetworkUtils;

import d.j.a.Logger;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Starts true, so the first connected broadcast after launch takes the comparison branch
     * rather than the offline-to-online one.
     */
    public static boolean wasOnline = true;

    public static WifiInfo lastWifiInfo;
    /**
     * Despite its name, this holds the last network info of any type, because handleNetworkChange
     * stores whatever network is current.
     */
    public static NetworkInfo lastMobileInfo;

    /**
     * Compares the current Wi-Fi connection with lastWifiInfo by BSSID, SSID and network id, and
     * returns true only if all three match. Whenever the WifiManager exists it also stores the
     * current info, so consecutive calls compare neighbouring connections.
     */
    public static boolean isSameWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null){
            WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();
            if (currentWifiInfo != null) {
                if (lastWifiInfo != null){
                    if (TextUtils.equals(lastWifiInfo.getBSSID(), currentWifiInfo.getBSSID())
                            && TextUtils.equals(lastWifiInfo.getSSID(), currentWifiInfo.getSSID())
                            && lastWifiInfo.getNetworkId() == currentWifiInfo.getNetworkId()){
                        Logger.i("NetworkChanged", "Same Wifi, do not NetworkChanged");
                        lastWifiInfo = currentWifiInfo;
                        return true;
                    }
                }
            }
            // Also reached when there is no previous info or the info differs, so the next call
            // compares against this connection; a null current info clears the snapshot.
            lastWifiInfo = currentWifiInfo;
        }
        return false;
    }

    /**
     * Reports a match only when both extra-info strings exist and are equal and subtype and type
     * agree; it does not update lastMobileInfo.
     */
    public final boolean isSameMobile(NetworkInfo networkInfo) {

        if (lastMobileInfo != null && lastMobileInfo.getExtraInfo() != null && networkInfo.getExtraInfo() != null) {
            if (lastMobileInfo.getExtraInfo().equals(networkInfo.getExtraInfo())
                    && lastMobileInfo.getSubtype() == networkInfo.getSubtype()
                    && lastMobileInfo.getType() == networkInfo.getType()){
                Logger.i("NetworkChanged", "Same mobile, do not NetworkChanged");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null){
            // Skips the sticky broadcast Android replays at registration, so registering the
            // receiver never resets the connection by itself.
            if (!isInitialStickyBroadcast()) {
                boolean connect = NetworkUtils.isNetworkConnected(context);
                Logger.i("NetworkChanged", "onReceive");
                if (connect){
                    handleNetworkChange(context);
                }else {
                    // Clearing both snapshots makes the next connection count as a change.
                    wasOnline = false;
                    lastWifiInfo = null;
                    lastMobileInfo = null;
                }
            }
        }
    }

    public void handleNetworkChange(Context context) {
        NetworkInfo currentNetworkInfo = NetworkUtils.getNetworkInfo(context);
        if (currentNetworkInfo == null){
            return;
        }
        if (!wasOnline){
            //无网到有网
            wasOnline = true;
            // lastWifiInfo was cleared when the device went offline, so this call cannot match and
            // its return value is ignored.
            if (currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                // Saves the current Wi-Fi info for the next comparison.
                isSameWifi(context);
            }
            Logger.e("NetworkChanged", "网络连接切换：从无网到有网");
            ImManager.getInstance().resetConnection();
        }else {
            // On the first change after start lastMobileInfo is null, so control falls to the
            // same-type checks, which find no previous info and reset.
            if (lastMobileInfo != null && currentNetworkInfo.getType() != lastMobileInfo.getType()){
                //有网到有网
                Logger.e("NetworkChanged", "网络类型切换");
                if (currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                    // Stores the new Wi-Fi info directly so that a later Wi-Fi to Wi-Fi comparison
                    // has a baseline.
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null){
                        lastWifiInfo = wifiManager.getConnectionInfo();
                    }
                }
                ImManager.getInstance().resetConnection();
            }else {
                if (currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                    if (!isSameWifi(context)){
                        Logger.e("NetworkChanged", "wifi之间切换");
                        ImManager.getInstance().resetConnection();
                    }
                }else {
                    if (!isSameMobile(currentNetworkInfo)){
                        Logger.e("NetworkChanged", "4G之间切换");
                        ImManager.getInstance().resetConnection();
                    }
                }
            }
        }
        // Recorded after every connected branch, including those with no reset, so the next
        // broadcast compares against this network.
        lastMobileInfo = currentNetworkInfo;
    }
}
