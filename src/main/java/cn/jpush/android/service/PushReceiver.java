package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.ApkTask;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.util.DeviceUtil;

/**
 * Takes the tap on a finished apk download: installs a complete one, downloads a failed one
 * again.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This is the key ServiceInterface stores the task under.
        DownloadTask task = (DownloadTask) intent.getSerializableExtra(DownloadService.stringTable[2]);
        if (task == null || !task.isApk()) {
            return;
        }
        if (task.isSuccess()) {
            DeviceUtil.installApk(context, ((ApkTask) task).apkPath);
        } else {
            // Every failed apk is started again, even one whose status cannot be retried.
            ServiceInterface.startDownload(context, task);
        }
    }
}
