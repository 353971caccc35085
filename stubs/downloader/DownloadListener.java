// Stand-in for the download library's listener class: the app subclasses it and overrides
// onError(Exception) to hear about a failed download.
package downloader;

public abstract class DownloadListener {
    public void onError(Exception error) {}
}
