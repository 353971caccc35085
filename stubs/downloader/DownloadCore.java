// Stand-in for the download library's core singleton: gives access to the executors.
package downloader;

public class DownloadCore {
    private static DownloadCore instance;

    public final DownloadExecutors executors = new DownloadExecutors();

    public static synchronized DownloadCore getInstance() {
        if (instance == null) {
            instance = new DownloadCore();
        }
        return instance;
    }
}
