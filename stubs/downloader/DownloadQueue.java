// Stand-in for the download library's request queue: a holds the requests by id, b the sequence.
package downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadQueue {
    private static DownloadQueue instance;

    public final Map<Integer, DownloadRequest> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }
}
