/*
 * Holds an app download's details; setDownloadedPath stores the finished file in apkPath, which
 * the install and open intents read.
 */
package cn.jpush.android.data;

/**
 * An app to download and install.
 */
public class ApkTask extends DownloadTask {
    public String apkPath;
    public String packageName;
    public String label;
    public boolean hasLabel;
    public int networkFlag;
    public String networkParam;
    public boolean showNotification;
    public boolean autoInstall;

    @Override
    public void setDownloadedPath(String path) {
        apkPath = path;
    }
}
