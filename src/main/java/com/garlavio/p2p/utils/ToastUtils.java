package com.garlavio.p2p.utils;

import android.widget.Toast;

import com.garlavio.p2p.base.OdyApplication;

public class ToastUtils {
    public static void showShort(String message) {
        // Uses the application context, so no activity is needed. Toast still needs a Looper, so
        // call this on the main thread.
        Toast.makeText(OdyApplication.gainContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The message of a failed request; an empty one shows nothing.
     */
    public static void failToast(String message) {
        if (!StringUtils.isEmpty(message)) {
            showShort(message);
        }
    }
}
