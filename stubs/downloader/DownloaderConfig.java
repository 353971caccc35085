// Stand-in for the download library's shared settings: a read timeout, b connect timeout,
// c user agent, d http client, and the database helper.
package downloader;

public class DownloaderConfig {
    public static final DownloaderConfig shared = new DownloaderConfig();

    public int a = 20000;
    public int b = 20000;
    public String c = "PRDownloader";
    public HttpClient d = new HttpClient();
    public DownloadDatabase database = new DownloadDatabase();
}
