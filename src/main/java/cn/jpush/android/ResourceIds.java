package cn.jpush.android;

/**
 * Resources the push notifications draw with.
 */
public class ResourceIds {
    /**
     * Drawn as the small icon of a successful download's result notification.
     */
    public static int notificationIcon = android.R.drawable.stat_sys_download;
}
