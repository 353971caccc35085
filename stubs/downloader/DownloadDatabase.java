// Stand-in for the download library's database helper: this one stores nothing.
package downloader;

public class DownloadDatabase {
}
