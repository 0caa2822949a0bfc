/*
 * Runs on the main thread. On message 0, while a task is current, it shows that task's status 3
 * notification under the task's progress id (kind 1).
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.NotificationHelper;

/**
 * Tells of a download that could not start: message 0, no storage to write to.
 */
class ProgressHandler extends Handler {
    private final DownloadService service;

    ProgressHandler(DownloadService service, Context context) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message, or having no current task, does nothing.
        if (msg.what == 0 && service.currentTask != null) {
            DownloadService.showStatusNotification(service,
                    NotificationHelper.getNotificationId(service.currentTask, 1), service.currentTask, 3);
        }
    }
}
