package cn.jpush.android.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is on the network a task asks for: flag 1 Wi-Fi, 2 mobile, else none asked.
 */
public class NetworkChecker {
    public static boolean matches(int networkFlag, String networkParam, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no active or connected network there is never a match.
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (networkFlag == 1) {
            return info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        if (networkFlag == 2) {
            return info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        // Any other flag counts as no match; networkParam is not read.
        return false;
    }
}
