/*
 * Starts the download service with the task serialized into the intent, under the extra key that
 * the service and PushReceiver read.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.DownloadTask;

/**
 * The push SDK's entry to its services.
 */
public class ServiceInterface {
    public static void startDownload(Context context, DownloadTask task) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.stringTable[2], task);
        context.startService(intent);
    }
}
