package cn.jpush.android.util;

import android.util.Log;

/**
 * The SDK's log calls. They carry no text of their own, so only warnWithTag writes a line.
 */
public class LogUtil {
    public static void debug() {
    }

    public static void verbose() {
    }

    public static void info() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void logException() {
    }

    public static void logCaught() {
    }

    public static void logIgnored() {
    }

    public static void warnWithTag(String tag, String message) {
        // The only call here that writes, at warning level.
        Log.w(tag, message);
    }
}
