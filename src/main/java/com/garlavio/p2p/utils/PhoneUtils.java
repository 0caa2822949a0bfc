package com.garlavio.p2p.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
    /**
     * Opens the dialer with the number filled in.
     */
    public static void toCallPhoneActivity(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialer. Nothing is called, and no call permission is
        // needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
