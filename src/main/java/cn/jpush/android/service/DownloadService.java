/*
 * Runs as an IntentService that takes a serialized DownloadTask from each incoming intent and
 * hands it to a DownloadRunner on the worker thread. While the download runs it posts an updating
 * progress notification, and afterwards it shows status or result notifications, records and
 * optionally installs an apk, or passes silent tasks on. The static pendingTasks queue keeps tasks
 * across service instances so resumePendingTasks can restart them later. onCreate must run before
 * onHandleIntent, because it sets up notificationManager, progressHandler, the shared bundle and
 * the custom layout view ids that the notification methods read.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.data.ApkTask;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.data.ResourceTask;
import cn.jpush.android.data.TaskStore;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.helpers.EventReporter;
import cn.jpush.android.helpers.NetworkChecker;
import cn.jpush.android.util.DeviceUtil;
import cn.jpush.android.util.LogUtil;
import cn.jpush.android.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * IntentService delivers intents one at a time on a single worker thread, so onHandleIntent and
 * the instance fields it sets are never used by two intents at once.
 */
public class DownloadService extends IntentService {
    /**
     * Constants are looked up by position across the class; index 2, for example, is the extra key
     * under which a DownloadTask is written and read in every intent here.
     */
    static final String[] stringTable;
    static {
        // obfuscated string constants, decoded once at class load
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        // The decoded table has the same length as the encoded one so each index keeps its
        // meaning.
        stringTable = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            stringTable[index] = decode(encoded[index]);
        }
        // The queue is assigned here, and the declaration further down has no initializer, so this
        // value stands; adding an initializer there would run after this block and replace it.
        pendingTasks = new ConcurrentLinkedQueue<>();
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decode(String encoded) {
        // Each character is XORed with a key picked by its position modulo 5, so the keys repeat
        // every five characters; position 7 gives 7 % 5 = 2 and uses 118. Applying the same
        // function twice returns the input.
        char[] encodedString = encoded.toCharArray();
        for (int cursor = 0; cursor < encodedString.length; cursor++) {
            int key;
            switch (cursor % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 126;
            }
            encodedString[cursor] = (char) (key ^ encodedString[cursor]);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(encodedString).intern();
    }

    /**
     * Shared by the service's worker thread and by static callers; the concurrent queue lets them
     * offer and poll without extra locking.
     */
    public static ConcurrentLinkedQueue<DownloadTask> pendingTasks;

    public DownloadService() {
        // The first table entry is passed to IntentService as the name of its worker thread.
        super(stringTable[0]);
    }

    // Restarts queued tasks that can be resumed and keeps the others queued.
    public static void resumePendingTasks(Context context) {
        LogUtil.debug();
        DownloadTask task;
        ArrayList<DownloadTask> toQueue = new ArrayList<DownloadTask>();
        // Draining with poll empties the queue before anything is put back, so re-offered tasks
        // are not polled again in this same loop.
        while ((task = pendingTasks.poll()) != null) {
            if (task.autoResume) {
                LogUtil.debug();
                ServiceInterface.startDownload(context, task);
            } else {
                LogUtil.verbose();
                toQueue.add(task);
            }
        }
        // Tasks that cannot resume on their own go back into the queue and stay visible to
        // hasPendingTasks.
        for (DownloadTask downloadTask : toQueue) {
            pendingTasks.offer(downloadTask);
        }
    }

    /**
     * These ids are filled in onCreate from resource lookups; a layoutId of 0 or null means the
     * standard notification text is used instead of the custom layout.
     */
    private Integer titleViewId = 0;
    private Integer progressBarId = 0;
    private Integer iconViewId = 0;
    private Integer progressTextId = 0;
    private Integer layoutId = 0;
    /**
     * Built once from the custom layout and then only updated, so each progress call changes text
     * and bar values on the same views.
     */
    private RemoteViews remoteViews;

    /**
     * Posts or refreshes the ongoing progress notification under the given id; calling again with
     * the same id replaces the shown notification instead of adding another.
     */
    final void updateProgressNotification(
            DownloadTask task,
            int id,
            final long dlBytes,
            final long fileSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The builder is created on the first call and reused, so later calls change only the
            // title, text and content.
            if (notificationBuilder == null) {
                notificationBuilder = new Notification.Builder(getApplicationContext())
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setOngoing(true);
                Intent intent = new Intent();
                PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pending);
            }
            String contentTitle = task.title;
            String progressText = stringTable[1];
            // Example: dlBytes 512 and fileSize 2048 give 512 / 2048.0 = 0.25, times 100, cast to
            // 25.
            int progress = (int) (dlBytes / (float) fileSize * 100);
            // The percentage is added to the text line only when the file size is known to be
            // positive.
            if (fileSize > 0)
                progressText += (progress + "");


            // The custom layout is used only when onCreate found a positive layout id; otherwise
            // the standard title and text fields are set.
            if (layoutId != null && layoutId > 0) {
                if (remoteViews == null) {
                    remoteViews = new RemoteViews(getPackageName(), layoutId);
                    remoteViews.setImageViewResource(iconViewId, ResourceIds.notificationIcon);
                }
                remoteViews.setTextViewText(titleViewId, contentTitle);
                remoteViews.setTextViewText(progressTextId, progress + "");
                remoteViews.setProgressBar(progressBarId, 100, progress, false);
                notificationBuilder.setContent(remoteViews);
            } else {
                Intent intent = new Intent();
                PendingIntent pending = PendingIntent.getActivity(getApplicationContext(),
                        id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentTitle(contentTitle)
                        .setContentText(progressText)
                        .setContentIntent(pending);
            }
            notificationManager.notify(id, notificationBuilder.getNotification());
        } else {
            // Before Honeycomb the same steps are done on a reused Notification object, and the
            // text is set through NotificationHelper.setLatestEventInfo.
            if (legacyNotification == null) {
                legacyNotification = new Notification();
                legacyNotification.icon = android.R.drawable.stat_sys_download;
                legacyNotification.when = System.currentTimeMillis();
                legacyNotification.flags = Notification.FLAG_ONGOING_EVENT;
                legacyNotification.defaults = Notification.DEFAULT_LIGHTS;
                Intent intent = new Intent();
                PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                legacyNotification.contentIntent = pending;
            }
            String contentTitle = task.title;
            String progressText = stringTable[1];
            int progress = (int) (dlBytes / (float) fileSize * 100);
            if (fileSize > 0)
                progressText += (progress + "");


            if (layoutId != null && layoutId > 0) {
                if (remoteViews == null) {
                    remoteViews = new RemoteViews(getPackageName(), layoutId);
                    remoteViews.setImageViewResource(iconViewId, ResourceIds.notificationIcon);
                }
                remoteViews.setTextViewText(titleViewId, contentTitle);
                remoteViews.setTextViewText(progressTextId, progress + "");
                remoteViews.setProgressBar(progressBarId, 100, progress, false);
                legacyNotification.contentView = remoteViews;
            } else {
                Intent intent = new Intent();
                PendingIntent pending = PendingIntent.getActivity(getApplicationContext(),
                        id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.setLatestEventInfo(legacyNotification, this, contentTitle, progressText, pending);
            }
            if (legacyNotification != null)
                notificationManager.notify(id, legacyNotification);
        }
    }

    Notification legacyNotification;
    private Notification.Builder notificationBuilder;

    /**
     * Posts the final notification for a finished task. Non-apk tasks, or apk tasks with clicked
     * true, get an intent from DeviceUtil.buildTaskIntent; other apk tasks get an intent to
     * PushReceiver carrying the task and a result text chosen by success.
     */
    final void postTaskNotification(DownloadTask task, boolean clicked) {
        boolean success = task.isSuccess();
        Intent intent;
        boolean isCallBack = false;
        if (!task.isApk() || clicked) {
            intent = DeviceUtil.buildTaskIntent(getApplicationContext(), task, false);
        } else {
            // isCallBack is passed to the notification builder so it can tell that the intent
            // targets PushReceiver.
            isCallBack = true;
            intent = new Intent();
            intent.putExtra(stringTable[2], task);
            intent.setClass(getApplicationContext(), PushReceiver.class);
            intent.setAction(stringTable[10]);
            if (task.isSuccess())
                task.resultText = stringTable[8];
            else {
                task.resultText = stringTable[9];
            }
        }
        // The second argument is 0 here and 1 for the progress notification in onHandleIntent.
        int id = NotificationHelper.getNotificationId(task, 0);
        Notification notification = NotificationHelper.buildResultNotification(getApplicationContext(), id, intent, task, success,
                isCallBack);
        if (notification != null)
            notificationManager.notify(id, notification);
        else
            LogUtil.error();
    }

    // Posts the notification for a download status; status 0 and silent tasks show nothing.
    static void showStatusNotification(DownloadService service, int id, DownloadTask task, int status) {
        // Statuses 2 and 3 keep the insistent flag, status 1 switches to an ongoing event, and any
        // other nonzero status returns before anything is posted.
        int flags = Notification.FLAG_INSISTENT;
        if (status != 0 && !task.isSilent()) {
            String contentText;
            if (2 == status) {
                contentText = stringTable[3];
            } else if (3 == status) {
                contentText = stringTable[4];
            } else {
                if (1 != status) {
                    return;
                }
                contentText = stringTable[5];
                flags = Notification.FLAG_ONGOING_EVENT;
            }
            String contentTitle = task.title;
            Intent intent = new Intent();
            // For a retryable status the tap intent points back at this service with the task's
            // downloadStatus set to -1, so a tap runs the task again through onHandleIntent;
            // otherwise the intent has no component set.
            if (DownloadRunner.canRetry(status)) {
                intent.setClass(service.getApplicationContext(), DownloadService.class);
                task.downloadStatus = -1;
                intent.putExtra(stringTable[2], task);
            }
            PendingIntent pending = PendingIntent.getService(service, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                notification = new Notification.Builder(service.getApplicationContext()).setContentTitle(contentTitle).setContentText(contentText)
                        .setContentIntent(pending).setWhen(System.currentTimeMillis())
                        .setSmallIcon(android.R.drawable.stat_sys_download_done).getNotification();
                // The flags are set after building, replacing any flags the builder produced.
                notification.flags = flags;
            } else {
                notification = new Notification();
                notification.icon = android.R.drawable.stat_sys_download_done;
                notification.when = System.currentTimeMillis();
                notification.flags = flags;
                NotificationHelper.setLatestEventInfo(notification, service.getApplicationContext(), contentTitle, contentText, pending);
            }
            if (service.notificationManager != null) {
                service.notificationManager.notify(id, notification);
            }
        }
    }

    // Handles a finished download: records the apk and notifies or installs it.
    static void handleDownloadFinished(DownloadService service, DownloadTask task) {
        // Silent tasks skip path checks, storage and notifications and are handed straight to
        // DeviceUtil.processSilentTask.
        if (task.isSilent()) {
            DeviceUtil.processSilentTask(service.getApplicationContext(), task);
        } else {
            String path;
            if (task.isApk()) {
                path = ((ApkTask) task).apkPath;
            } else if (task.isResource()) {
                path = ((ResourceTask) task).resourcePath;
            } else {
                path = "";
            }
            // An apk task needs a non-empty path; a task with an empty path falls through to the
            // final debug log.
            if (task.isApk() && !TextUtils.isEmpty(path)) {
                ApkTask apkTask = (ApkTask) task;
                String label = apkTask.hasLabel ? apkTask.label : stringTable[6];
                PackageInfo info = null;
                try {
                    // The package name is read from the downloaded archive; a parse failure is
                    // logged and leaves info null, which then gives an empty name.
                    info = service.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_CONFIGURATIONS);
                } catch (Exception e) {
                    LogUtil.logException();
                }
                String packageName;
                if (info != null) {
                    packageName = info.packageName;
                } else {
                    packageName = "";
                }
                // The archive's package name wins; the task's own packageName is used only when
                // the archive gave none. Example: archive unreadable and task packageName "x"
                // saves "x".
                TaskStore.save(service, task,
                        TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(apkTask.packageName) ? apkTask.packageName : packageName, label);
                // When the network condition matches, the notification goes out with clicked true
                // and the showNotification and autoInstall settings are not consulted.
                if (NetworkChecker.matches(apkTask.networkFlag, apkTask.networkParam, service.getApplicationContext())) {
                    service.postTaskNotification(task, true);
                } else {
                    if (apkTask.showNotification) {
                        service.postTaskNotification(task, false);
                    }
                    if (apkTask.autoInstall) {
                        DeviceUtil.installApk(service.getApplicationContext(), path);
                    }
                    if (!apkTask.showNotification && !apkTask.autoInstall) {
                        LogUtil.debug();
                    }
                }
            } else if (task.isResource() && !TextUtils.isEmpty(path)) {
                service.postTaskNotification(task, false);
            } else {
                LogUtil.debug();
            }
        }
    }


    /**
     * Set in onCreate; showStatusNotification checks it for null before posting.
     */
    NotificationManager notificationManager;

    @Override
    public void onCreate() {
        LogUtil.debug();
        super.onCreate();
        progressHandler = new ProgressHandler(this, getApplicationContext());
        notificationManager = (NotificationManager)
                getSystemService(stringTable[17]);
        // The bundle is static, so it is created only by the first instance and the same object is
        // passed to every DownloadRunner.
        if (bundle == null)
            bundle = new Bundle();


        try {
            // look up the custom progress layout and its view ids once
            if (layoutId == 0) {
                String key = stringTable[15];
                String[] params = new String[]{key};
                HashMap<String, Integer> config = NotificationHelper.getResourceIds(stringTable[20], params);
                // layoutId is an Integer, so a map without the key stores null, which the null
                // check in updateProgressNotification accepts.
                if (config.size() > 0)
                    layoutId = config.get(key);
                String idTitleTextView = stringTable[18];
                String idProgressBar = stringTable[14];
                String idNotificationIcon = stringTable[19];
                String idProgressTextView = stringTable[21];
                String[] keys = new String[]{idTitleTextView, idProgressBar, idNotificationIcon, idProgressTextView};
                config = NotificationHelper.getResourceIds(stringTable[16], keys);
                if (config.size() > 0) {
                    titleViewId = config.get(idTitleTextView);
                    progressBarId = config.get(idProgressBar);
                    iconViewId = config.get(idNotificationIcon);
                    progressTextId = config.get(idProgressTextView);
                }

            }
        } catch (Exception e) {
            // If a lookup throws, the ids assigned before the failure stay and the rest keep their
            // earlier values.
            LogUtil.logException();
        }

    }

    @Override
    public void onDestroy() {
        LogUtil.debug();
        super.onDestroy();
    }

    Handler handler = new MessageHandler(this);
    private ProgressHandler progressHandler;
    DownloadTask currentTask;


    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.debug();
        // The task is read under the same extra key that showStatusNotification uses when it
        // builds a retry intent.
        currentTask = (DownloadTask) intent.getSerializableExtra(stringTable[2]);
        if (currentTask == null) {
            LogUtil.warn();
            return;
        }
        String state = Environment.getExternalStorageState();
        // When the storage state does not match the expected value, empty message 0 goes to
        // progressHandler and the intent ends without downloading.
        if (!state.equals(stringTable[11])) {
            LogUtil.warn();
            progressHandler.sendEmptyMessage(0);
            return;
        }

        // A task marked skipDownload is only logged; it is not queued, reported or downloaded.
        if (currentTask.skipDownload) {
            LogUtil.debug();
        } else {
            if (currentTask.reportEvents) {
                // Event 1012 is reported for the task's message id before the download starts.
                EventReporter.report(currentTask.messageId, 1012, this);
            }

            // The contains check keeps a retried task from being queued twice; it depends on
            // DownloadTask's equality.
            if (!pendingTasks.contains(currentTask))
                pendingTasks.offer(currentTask);
            int id = NotificationHelper.getNotificationId(currentTask, 1);
            // check ends true for silent tasks, for apk tasks whose network condition matches, and
            // for resource tasks. An apk task whose network does not match gets a 0 progress
            // notification and check stays false unless it is also a resource.
            boolean check = currentTask.isSilent();
            if (!check) {
                check = currentTask.isApk();
                if (check) {
                    ApkTask task = (ApkTask) currentTask;
                    check = NetworkChecker.matches(task.networkFlag, task.networkParam, this);
                    if (!check) {
                        updateProgressNotification(currentTask, id, 0, 0);
                    }
                }
                check = check || currentTask.isResource();
            }

            // The worker thread's priority is lowered before the runner is built; check and id go
            // to CompletionCallback for use when the download finishes.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            // the runner starts the download on construction
            new DownloadRunner(this, currentTask,
                    bundle,
                    new CompletionCallback(this, check, id),
                    3000);


        }

    }

    public static boolean hasPendingTasks() {
        // True while the queue holds any task, including those resumePendingTasks put back because
        // they cannot resume automatically.
        return pendingTasks.size() > 0;
    }

    /**
     * Static, so it is shared by all service instances and outlives any single one.
     */
    private static Bundle bundle;

}
