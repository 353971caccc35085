// Stand-in for the download library's executor holder: a small fixed thread pool.
package downloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadExecutors {
    public final ExecutorService downloadTasks = Executors.newFixedThreadPool(2);
}
