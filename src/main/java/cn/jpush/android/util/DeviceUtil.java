/*
 * Builds and fires the view intents that install an apk or open a downloaded file, and saves
 * silent tasks to the store. It also reads device facts, returning fallback values instead of
 * errors.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import cn.jpush.android.data.ApkTask;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.data.ResourceTask;
import cn.jpush.android.data.TaskStore;

import java.io.File;

/**
 * Device facts and the intents that open or install a download.
 */
public class DeviceUtil {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * True when the permission is granted to the calling process or to this app.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the downloaded file: an apk to install, a resource to view.
     */
    public static Intent buildTaskIntent(Context context, DownloadTask task, boolean fromUser) {
        // NEW_TASK lets this intent start an activity from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A task with no downloaded path yet, or of neither kind, gets a bare ACTION_VIEW with no
        // data.
        if (task.isApk() && ((ApkTask) task).apkPath != null) {
            intent.setDataAndType(Uri.fromFile(new File(((ApkTask) task).apkPath)), APK_TYPE);
        } else if (task.isResource() && ((ResourceTask) task).resourcePath != null) {
            intent.setData(Uri.fromFile(new File(((ResourceTask) task).resourcePath)));
        }
        return intent;
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A silent task shows nothing: it is recorded, and an apk that asks for it is installed.
     */
    public static void processSilentTask(Context context, DownloadTask task) {
        // Tasks that are not apks, and apks without a package name, are saved with an empty
        // package; the title is stored as the label.
        String packageName = task.isApk() ? ((ApkTask) task).packageName : "";
        TaskStore.save(context, task, packageName == null ? "" : packageName, task.title);
        // Installing needs both autoInstall and a finished path.
        if (task.isApk() && ((ApkTask) task).autoInstall && ((ApkTask) task).apkPath != null) {
            installApk(context, ((ApkTask) task).apkPath);
        }
    }

    public static String getNetworkTypeName(int networkType) {
        // Returns the number as decimal text, so 1 becomes "1".
        return String.valueOf(networkType);
    }

    public static String getImei(Context context) {
        // Any failure, such as a missing permission or no telephony service, yields an empty
        // string.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }
}
