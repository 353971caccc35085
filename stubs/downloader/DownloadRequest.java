// Stand-in for the download library's request: a url, b folder and c file name copied from the
// builder, plus d sequence, the listener, l id, m status and the Future of the running download.
package downloader;

import java.util.concurrent.Future;

public class DownloadRequest {
    public String a;
    public String b;
    public String c;
    public int d;
    public Future<?> future;
    public DownloadListener listener;
    public int l;
    public int m;

    public DownloadRequest(DownloadRequestBuilder builder) {
        this.a = builder.url;
        this.b = builder.dirPath;
        this.c = builder.fileName;
    }
}
