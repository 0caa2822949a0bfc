/*
 * Stores the chosen language as "en" or "zh" in app storage, and applies it by replacing the
 * locale in a Resources configuration.
 */
package com.garlavio.p2p.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.garlavio.p2p.base.OdyApplication;

import java.util.Locale;

/**
 * The app's language, zh or en, kept under "language".
 */
public class LocaleUtils {
    public static boolean isEN(Context context) {
        // The context is not read; the stored value alone decides, and a missing value counts as
        // Chinese.
        return "en".equals(OdyApplication.getString("language", "zh"));
    }

    public static void switchLanguage(Context context) {
        OdyApplication.putString("language", isEN(context) ? "zh" : "en");
        applyLanguage(context.getApplicationContext());
    }

    public static void applyLanguage(Context context) {
        Locale locale = isEN(context) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Resources resources = context.getResources();
        // A copy is edited, so the live configuration stays unchanged until updateConfiguration
        // applies the new one.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
