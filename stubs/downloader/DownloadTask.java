// Stand-in for the download library's download task: fetches request.a into request.b/request.c
// through a temp file, then reports on the main looper.
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadTask implements Runnable {
    private static final int STATUS_RUNNING = 2;
    private static final int STATUS_COMPLETED = 3;
    private static final int STATUS_FAILED = 4;

    private final DownloadRequest request;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        final DownloadRequest req = request;
        req.m = STATUS_RUNNING;
        Handler main = new Handler(Looper.getMainLooper());
        try {
            download(req);
            req.m = STATUS_COMPLETED;
            main.post(new ads.controller.AdTaskRunnable(1, req));
        } catch (final Exception e) {
            req.m = STATUS_FAILED;
            DownloadQueue.getInstance().a.remove(req.l);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (req.listener != null) {
                        req.listener.onError(e);
                    }
                }
            });
        }
    }

    /**
     * Always writes the temp file from its first byte and reports no progress, unlike the real
     * library, which can resume a partial download and reports progress.
     */
    private static void download(DownloadRequest req) throws IOException {
        File dir = new File(req.b);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, req.c);
        File temp = new File(dir, req.c + ".temp");
        try (InputStream in = DownloaderConfig.shared.d.open(req.a); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (target.exists() && !target.delete()) {
            temp.delete();
            throw new IOException("Cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("Cannot rename " + temp + " to " + target);
        }
    }
}
