package cn.jpush.android.data;

/**
 * A file to download and open.
 */
public class ResourceTask extends DownloadTask {
    public String resourcePath;

    /**
     * Kept so buildTaskIntent can open the saved file.
     */
    @Override
    public void setDownloadedPath(String path) {
        resourcePath = path;
    }
}
