package cn.jpush.android.service;

import cn.jpush.android.data.DownloadTask;

/**
 * Where a download run reports: progress, unless the task is quiet, then its end.
 */
class CompletionCallback {
    private final DownloadService service;
    private final boolean quiet;
    private final int id;

    CompletionCallback(DownloadService service, boolean quiet, int id) {
        this.service = service;
        this.quiet = quiet;
        this.id = id;
    }

    void onProgress(long downloaded, long size) {
        if (!quiet) {
            // Runs on the download's thread and posts to the main-thread handler, with the id as
            // what and {done, size} as obj.
            service.handler.obtainMessage(id, new long[]{downloaded, size}).sendToTarget();
        }
    }

    /**
     * status 0: done, the task leaves the queue and is handled; else the status is shown and a
     * task that can retry stays queued.
     */
    void onFinished(DownloadTask task, int status) {
        // Set first, because the handlers below read it.
        task.downloadStatus = status;
        if (status == 0) {
            DownloadService.pendingTasks.remove(task);
            DownloadService.handleDownloadFinished(service, task);
        } else {
            // Statuses 1 and 2 stay queued for a retry; any other failure leaves the queue.
            if (!DownloadRunner.canRetry(status)) {
                DownloadService.pendingTasks.remove(task);
            }
            DownloadService.showStatusNotification(service, id, task, status);
        }
    }
}
