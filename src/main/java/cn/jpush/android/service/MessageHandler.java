package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows a running download's progress on the main thread: what is the notification id, obj the
 * bytes done and the file size.
 */
class MessageHandler extends Handler {
    private final DownloadService service;

    MessageHandler(DownloadService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Progress is always drawn for currentTask under the id from what. It is dropped when
        // there is no current task.
        long[] bytes = (long[]) msg.obj;
        if (service.currentTask != null) {
            service.updateProgressNotification(service.currentTask, msg.what, bytes[0], bytes[1]);
        }
    }
}
