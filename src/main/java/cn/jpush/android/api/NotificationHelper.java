package cn.jpush.android.api;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.ResourceIds;
import cn.jpush.android.data.DownloadTask;

import com.garlavio.p2p.base.OdyApplication;

import java.util.HashMap;

/**
 * Notification ids and the notifications of finished downloads.
 */
public class NotificationHelper {
    /**
     * One id per message and kind (0 result, 1 progress).
     */
    public static int getNotificationId(DownloadTask task, int kind) {
        // Doubling keeps the two kinds of one message apart: a hash of 5 gives 10 and 11. A null
        // message id counts as hash 0. Int overflow wraps, so an id can be negative.
        return (task.messageId == null ? 0 : task.messageId.hashCode()) * 2 + kind;
    }

    /**
     * The ids of the named resources of one type that the app has.
     */
    public static HashMap<String, Integer> getResourceIds(String type, String[] names) {
        HashMap<String, Integer> ids = new HashMap<>();
        // Names are looked up in the application's own package.
        Context context = OdyApplication.gainContext();
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, type, context.getPackageName());
            // getIdentifier gives 0 for a name the app lacks, so that name is left out of the map.
            if (id != 0) {
                ids.put(name, id);
            }
        }
        return ids;
    }

    /**
     * Puts the title and text into the extras the builder would set; context is not used.
     */
    public static void setLatestEventInfo(Notification notification, Context context, String title, String text, PendingIntent pending) {
        notification.contentIntent = pending;
        notification.extras.putString(Notification.EXTRA_TITLE, title);
        notification.extras.putString(Notification.EXTRA_TEXT, text);
    }

    /**
     * The result of a download; a tap sends the intent to the receiver (callBack) or opens it.
     */
    public static Notification buildResultNotification(Context context, int id, Intent intent, DownloadTask task, boolean success, boolean callBack) {
        // The id doubles as the request code, so each notification keeps its own pending intent.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with that id.
        PendingIntent pending = callBack
                ? PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(context)
                .setSmallIcon(success ? ResourceIds.notificationIcon : android.R.drawable.stat_notify_error)
                .setContentTitle(task.title)
                .setContentText(task.resultText)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
    }
}
