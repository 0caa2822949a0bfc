package cn.jpush.android.data;

import java.io.Serializable;

/**
 * A file that a push message asks to download. downloadStatus is -1 until a run ends, 0 after a
 * complete download, else the failure status.
 */
public class DownloadTask implements Serializable {
    /**
     * The whole task travels as an intent extra, so every field must stay Serializable.
     */
    public String messageId;
    public String title;
    public String url;
    public String resultText;
    public int downloadStatus = -1;
    public boolean autoResume;
    public boolean skipDownload;
    public boolean reportEvents;
    public boolean silent;

    /**
     * False while the status is still -1 and for every failure status.
     */
    public boolean isSuccess() {
        return downloadStatus == 0;
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * The kind is the subclass, and the casts elsewhere rely on these checks.
     */
    public boolean isApk() {
        return this instanceof ApkTask;
    }

    public boolean isResource() {
        return this instanceof ResourceTask;
    }

    /**
     * Where a finished download is kept.
     */
    public void setDownloadedPath(String path) {
    }
}
