/*
 * Opens screens through view intents started from the application context. A route key becomes a
 * custom-scheme URI, while links, web pages and ad targets are opened as given.
 */
package com.garlavio.p2p.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.main.BuildConfig;
import com.garlavio.p2p.main.MainActivity;

/**
 * Routes: a key opens "scheme://key", which the screens of the larger program answer; links open
 * in whatever views them.
 */
public class JumpUtils {
    public static void ToActivity(String key) {
        // For example, the key "cart" opens SCHEME + "://cart".
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.SCHEME + "://" + key)));
    }

    public static void linkJump(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * type, flag and title are not used; only url is opened.
     */
    public static void ToWebActivity(String url, int type, int flag, String title) {
        linkJump(url);
    }

    public static void toActivity(FuncBean.Data.AdSource ad) {
        // A blank or null linkUrl opens nothing.
        if (!StringUtils.isEmpty(ad.linkUrl)) {
            linkJump(ad.linkUrl);
        }
    }

    public static void toMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes the screens above an existing MainActivity instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private static void start(Intent intent) {
        // The application context is not an activity, and Android refuses to start an activity
        // from it without NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            OdyApplication.gainContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("JumpUtils", "nothing answers " + intent.getData());
        }
    }
}
