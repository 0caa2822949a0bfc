/*
 * Runs one download on the calling thread. The constructor fetches the url over HTTP into an app
 * file and streams progress to the callback. It then records the path on the task and passes the
 * final status to onFinished.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.data.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a task's file as soon as it is made, then reports to its callback. Status 0 is done,
 * 1 and 2 (no connection, a broken transfer) can retry, 3 (nothing to download or no place to
 * write) cannot.
 */
class DownloadRunner {
    /**
     * The whole transfer happens inside this constructor, so it blocks the caller until onFinished
     * has returned.
     */
    DownloadRunner(Context context, DownloadTask task, Bundle bundle, CompletionCallback callback, int timeout) {
        callback.onFinished(task, run(context, task, callback, timeout));
    }

    static boolean canRetry(int status) {
        return status == 1 || status == 2;
    }

    private static int run(Context context, DownloadTask task, CompletionCallback callback, int timeout) {
        if (task.url == null) {
            return 3;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, (task.messageId == null ? "download" : task.messageId) + "_" + new File(task.url).getName());
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 3;
            }
        } catch (IOException e) {
            // Failing to connect or to read the response code gives 1, so the task stays queued
            // for a retry.
            return 1;
        }
        // This is -1 when the server sends no length, and that value is passed on as the size in
        // progress.
        long size = connection.getContentLength();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                callback.onProgress(done, size);
            }
        } catch (IOException e) {
            // Any IOException while opening the file, reading or writing gives 2, and the partial
            // file stays on disk.
            return 2;
        } finally {
            connection.disconnect();
        }
        task.setDownloadedPath(file.getAbsolutePath());
        return 0;
    }
}
