/*
 * Exercises DownloadService under Robolectric: starting from an intent, resuming queued tasks, a
 * finished silent APK download, and failed downloads with their notifications. Tasks fetch files
 * from the test Host server. DownloadRunner is driven directly, and its work is complete before
 * the assertions that follow it. The queue and the EventReporter log are static and are emptied
 * before every test.
 */
package cn.jpush.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.jpush.android.data.ApkTask;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.data.ResourceTask;
import cn.jpush.android.data.TaskStore;
import cn.jpush.android.helpers.EventReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;

import support.Host;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both collections outlive a single test, so leftovers would skew the hasPendingTasks and
        // reported-event checks in the next one.
        DownloadService.pendingTasks.clear();
        EventReporter.reported.clear();
    }

    private static ResourceTask task(String messageId, boolean autoResume) {
        ResourceTask task = new ResourceTask();
        task.messageId = messageId;
        task.autoResume = autoResume;
        // Reporting is switched on, so an empty reported list shows that no event was produced,
        // not that reporting was disabled.
        task.reportEvents = true;
        task.url = Host.server().baseUrl() + "/img/p101.png";
        return task;
    }

    /**
     * Runs only onCreate; no intent is handled.
     */
    private DownloadService service() {
        return Robolectric.buildIntentService(DownloadService.class).create().get();
    }

    @Test
    public void aDownloadIntentStopsAtTheStorageCheckItsHiddenStringsLeaveEmpty() {
        ResourceTask task = task("m1", false);
        // The extra key comes from the service's own table, the same key under which
        // resumePendingTasks is shown below to store a task.
        Intent intent = new Intent(app, DownloadService.class).putExtra(DownloadService.stringTable[2], task);
        DownloadService service = Robolectric.buildIntentService(DownloadService.class, intent).create().get();
        // Called directly, so the handling runs on the test thread; idling the main looper then
        // runs anything it posted.
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(task, service.currentTask);
        assertFalse(DownloadService.hasPendingTasks());
        assertTrue(EventReporter.reported.isEmpty());
        assertNull(task.resourcePath);
    }

    @Test
    public void resumingRestartsOnlyAutoResumeTasks() {
        DownloadTask auto = task("auto", true);
        DownloadTask manual = task("manual", false);
        // manual is queued ahead of auto, so queue order does not decide which task is started.
        DownloadService.pendingTasks.addAll(Arrays.asList(manual, auto));
        DownloadService.resumePendingTasks(app);

        // getNextStartedService removes the intent it returns, so the null on the following call
        // proves exactly one start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertSame(auto, started.getSerializableExtra(DownloadService.stringTable[2]));
        assertNull(shadowOf(app).getNextStartedService());
        // The started task leaves the queue while the manual one stays, which keeps
        // hasPendingTasks true.
        assertEquals(Collections.singletonList(manual), new ArrayList<>(DownloadService.pendingTasks));
        assertTrue(DownloadService.hasPendingTasks());
    }

    @Test
    public void aFinishedSilentDownloadGoesToProcessSilentTask() {
        DownloadService service = service();
        ApkTask task = new ApkTask();
        task.messageId = "silent";
        task.silent = true;
        task.packageName = "com.example.game";
        task.url = Host.server().baseUrl() + "/img/p102.png";
        DownloadService.pendingTasks.offer(task);

        new DownloadRunner(service, task, new Bundle(), new CompletionCallback(service, true, 7), 3000);

        assertTrue(task.isSuccess());
        assertTrue(new File(task.apkPath).length() > 0);
        // A silent APK task records its package name under "silent.package" in the preferences
        // named after TaskStore.
        assertEquals("com.example.game", service.getSharedPreferences(TaskStore.class.getName(), 0).getString("silent.package", null));
        assertFalse(DownloadService.hasPendingTasks());
    }

    @Test
    public void aFailedDownloadStaysQueuedForARetryUnlessItCannotRetryAndShowsItsStatus() {
        DownloadService service = service();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Swapping in this manager lets the test read back the notifications the service posts.
        service.notificationManager = manager;
        ResourceTask refused = task("refused", false);
        refused.title = "refused file";
        refused.url = "http://127.0.0.1:1/file.zip";
        DownloadService.pendingTasks.offer(refused);
        // The third CompletionCallback argument, 8, is the id under which the notification is read
        // back below.
        new DownloadRunner(service, refused, new Bundle(), new CompletionCallback(service, true, 8), 3000);
        assertEquals(-1, refused.downloadStatus);
        // Status -1 leaves the task queued for another attempt.
        assertTrue(DownloadService.pendingTasks.contains(refused));

        ResourceTask missing = task("missing", false);
        missing.url = null;
        DownloadService.pendingTasks.offer(missing);
        new DownloadRunner(service, missing, new Bundle(), new CompletionCallback(service, true, 9), 3000);
        // With no url the status is 3 and the task leaves the queue.
        assertEquals(3, missing.downloadStatus);
        assertFalse(DownloadService.pendingTasks.contains(missing));

        Notification retry = shadowOf(manager).getNotification(8);
        assertEquals("refused file", retry.extras.getString(Notification.EXTRA_TITLE));
        // assertEquals requires exactly this flag: the retryable failure is ongoing and titled
        // with the task's title, while notification 9 is only insistent.
        assertEquals(Notification.FLAG_ONGOING_EVENT, retry.flags);
        assertEquals(Notification.FLAG_INSISTENT, shadowOf(manager).getNotification(9).flags);
    }
}
