/*
 * Holds app-wide state: a static instance set in onCreate, the list of open activities kept up by
 * BaseActivity, and the "ody" SharedPreferences file behind every static getter and setter. The
 * current environment is stored under four env_ keys, and both onCreate and setCurrentEnvironment
 * pass it to applyEnvironment, which repoints Constants and H5URL. The static helpers need
 * onCreate to have run first, because preferences reads instance.
 */
package com.garlavio.p2p.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.debug.Environment;
import com.garlavio.p2p.main.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the open activities, the stored settings and session, and the current
 * environment, which Constants and H5URL follow.
 */
public class OdyApplication extends Application {
    public static final String IDENTITY_TYPE_CODE = "1";
    /**
     * This starts at the build value, and applyEnvironment replaces it when the app starts and on
     * each switch.
     */
    public static String H5URL = BuildConfig.H5URL;

    private static OdyApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static OdyApplication getInstance() {
        return instance;
    }

    public static Context gainContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The stored environment is applied before Fresco is set up and before any activity is
        // created, so the first screens already use its addresses.
        applyEnvironment(getCurrentEnvironment());
        Fresco.initialize(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void removeAll() {
        // The loop walks a copy, so it is not disturbed if the list changes during finish. clear
        // then empties the list at once, and later removeActivity calls from onDestroy find
        // nothing to remove.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public Environment getCurrentEnvironment() {
        // Each field falls back to the build value when its key is absent, so a fresh install
        // reports "online" with BuildConfig's URLs and company id.
        Environment environment = new Environment();
        environment.setName(getString("env_name", "online"));
        environment.setBaseUrl(getString("env_base_url", BuildConfig.BASEURL));
        environment.setH5Url(getString("env_h5_url", BuildConfig.H5URL));
        environment.setCompanyId(getString("env_company_id", BuildConfig.COMPANYID));
        return environment;
    }

    public void setCurrentEnvironment(Environment environment) {
        // apply updates the preferences in memory at once and writes to disk later;
        // applyEnvironment then switches the live addresses immediately.
        preferences().edit()
                .putString("env_name", environment.getName())
                .putString("env_base_url", environment.getBaseUrl())
                .putString("env_h5_url", environment.getH5Url())
                .putString("env_company_id", environment.getCompanyId())
                .apply();
        applyEnvironment(environment);
    }

    private static void applyEnvironment(Environment environment) {
        Constants.setBaseUrl(environment.getBaseUrl());
        H5URL = environment.getH5Url();
    }

    /**
     * Ends the session: the stored token, login state and login phone.
     */
    public static void logout() {
        // Only these three keys are removed; every other stored value, including the environment,
        // stays.
        preferences().edit().remove("token").remove("loginState").remove("loginPhone").apply();
    }

    private static SharedPreferences preferences() {
        return instance.getSharedPreferences("ody", Context.MODE_PRIVATE);
    }

    public static String getValueByKey(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    /**
     * The overload is chosen by the default's type; reading a key stored as a String with a
     * boolean default throws ClassCastException from SharedPreferences.
     */
    public static boolean getValueByKey(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static boolean getIsLogin() {
        return getBoolean("loginState", false);
    }

    public static int getMesageCount() {
        return preferences().getInt("messageCount", 0);
    }
}
