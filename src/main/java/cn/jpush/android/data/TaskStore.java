package cn.jpush.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Finished downloads by message id: the package and label they were saved with.
 */
public class TaskStore {
    private static SharedPreferences preferences(Context context) {
        // One private preferences file, named after this class.
        return context.getSharedPreferences(TaskStore.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Keys are the message id plus a suffix, so a second save for the same id overwrites the
     * first. apply writes in the background.
     */
    public static void save(Context context, DownloadTask task, String packageName, String label) {
        preferences(context).edit()
                .putString(task.messageId + ".package", packageName)
                .putString(task.messageId + ".label", label)
                .apply();
    }
}
