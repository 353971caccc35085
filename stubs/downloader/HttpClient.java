// Stand-in for the download library's HttpURLConnection client.
package downloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    private static final int MAX_REDIRECTS = 5;

    /** Opens url with the timeouts and user agent of DownloaderConfig.shared; the caller closes the stream. */
    public InputStream open(String url) throws IOException {
        DownloaderConfig config = DownloaderConfig.shared;
        String current = url;
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(current).openConnection();
            conn.setConnectTimeout(config.b);
            conn.setReadTimeout(config.a);
            // No Range header is sent, so the body always starts at byte zero, unlike the real
            // client, which asks for the rest of a partial file.
            conn.setRequestProperty("User-Agent", config.c);
            conn.setInstanceFollowRedirects(false);
            int code = conn.getResponseCode();
            if (code >= 200 && code < 300) {
                return conn.getInputStream();
            }
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            if (code >= 300 && code < 400 && location != null) {
                current = new URL(new URL(current), location).toString();
                continue;
            }
            throw new IOException("HTTP " + code + " for " + current);
        }
        throw new IOException("Too many redirects for " + url);
    }
}
