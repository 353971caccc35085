/*
 * Runs the background setup for the video screen. It reads data.json from the cache, decrypts the
 * video into its cache file when needed, copies ad settings onto VideoView fields and finally
 * posts an AdDelayedTask to the handler. The ad parsing follows the same splitting rules as the
 * chat setup but fills pendingEvents, contactName, contactAvatar, contactNumber, pendingRequests
 * and sessionState. A read, JSON or cipher exception ends the parsing at that point, since
 * decryption and parsing share one try, but the final post still happens.
 */
package app.callchat.ui;

import android.os.Handler;

import cache.VideoCache;
import ads.controller.AdIdPair;
import links.AdLinks;
import task.AdDelayedTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import ry.chester.scary.call.video.chat.view.VideoView;

public final class LoadVideoConfigTask implements Runnable {

    public final VideoCache cacheLoader;
    public final Handler handler;
    public final VideoView videoView;

    public LoadVideoConfigTask(VideoView videoView, VideoCache cacheLoader, Handler handler) {
        this.videoView = videoView;
        this.cacheLoader = cacheLoader;
        this.handler = handler;
    }

    @Override
    public final void run() {
        VideoView v = videoView;
        VideoCache cacheLoader = this.cacheLoader;
        Handler handler = this.handler;
        try {
            StringBuilder jsonStringBuilder = new StringBuilder();

            // Lines are joined without separators, which JSON tolerates because line breaks
            // outside strings are only whitespace.
            FileInputStream fin = new FileInputStream(new File(v.getCacheDir(), "data.json"));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fin, StandardCharsets.UTF_8));
            String line;
            while ((line = bufferedReader.readLine()) != null)
                jsonStringBuilder.append(line);

            bufferedReader.close();
            JSONObject jsonObject = new JSONObject(jsonStringBuilder.toString());
            // Decrypt the video into the cache file once, using the key from the config.
            if (!v.videoCacheFile.exists() && jsonObject.has("crypto_key")) {
                v.pendingText = jsonObject.getString("crypto_key");
                if (!v.pendingText.isEmpty())
                    cacheLoader.decryptToFile(v, v.videoCacheFile, v.pendingText);
            }

            if (jsonObject.has("network")) {
                // For " admob , apps" the split gives " admob " and " apps". After whitespace
                // removal these become admob and apps.
                String[] message = jsonObject.getString("network").split(",");

                for (String ad_provider : message) {
                    if (!ad_provider.isEmpty())
                        v.pendingEvents.add(ad_provider.replaceAll("\\s+", ""));
                }
            }

            // Each provider section needs pendingEvents to be non-empty and to hold its exact,
            // case-sensitive name.
            if (v.pendingEvents != null && !v.pendingEvents.isEmpty()) {
                if (v.pendingEvents.contains("admob")) {
                    // Under admob, the banner id and the interstitial id are read separately, and
                    // either may be absent.
                    if (jsonObject.has("admob_banner"))
                        v.contactName = jsonObject.getString("admob_banner");

                    if (jsonObject.has("admob_intersial"))
                        v.contactAvatar = jsonObject.getString("admob_intersial");
                }

                if (v.pendingEvents != null && !v.pendingEvents.isEmpty()) {
                    if (v.pendingEvents.contains("ironSource")) {
                        // Under ironSource, contactNumber takes the same crypto_key value that was
                        // used above for decryption.
                        if (jsonObject.has("crypto_key"))
                            v.contactNumber = jsonObject.getString("crypto_key");
                    }

                    if (v.pendingEvents != null && !v.pendingEvents.isEmpty()) {
                        if (v.pendingEvents.contains("apps")) {
                            if (jsonObject.has("json_apps_ads")) {
                                // Same format as the chat config: ",,"-separated "x,y" entries,
                                // with parts swapped into AdIdPair; one without a comma is skipped.
                                String[] ads = jsonObject.getString("json_apps_ads").split(",,");
                                // pendingRequests is replaced whenever json_apps_ads is present.
                                // For example, "a,b,c,,d" gives only AdIdPair("b", "a"): the third
                                // part is ignored and "d" has no comma.
                                v.pendingRequests = new ArrayList<>();

                                for (String ad : ads) {
                                    if (!ad.isEmpty()) {
                                        String[] pair = ad.split(",");
                                        if (pair.length < 2) continue;
                                        AdIdPair adIdPair = new AdIdPair(pair[1].replaceAll("\\s+", ""), pair[0].replaceAll("\\s+", ""));
                                        v.pendingRequests.add(adIdPair);
                                    }
                                }
                            }
                        }

                        if (v.pendingEvents != null && !v.pendingEvents.isEmpty()) {
                            if (v.pendingEvents.contains("tchirt")) {
                                if (jsonObject.has("tchort_ads_link")) {
                                    // sessionState is reset whenever the key exists, but first and
                                    // second are filled only when the value has exactly two
                                    // ",,"-separated parts.
                                    v.sessionState = new AdLinks();
                                    String[] ads = jsonObject.getString("tchort_ads_link").split(",,");
                                    if (ads.length == 2) {
                                        v.sessionState.first = ads[0].replaceAll("\\s+", "");
                                        v.sessionState.second = ads[1].replaceAll("\\s+", "");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | IllegalBlockSizeException | InvalidKeyException | BadPaddingException |
                 NoSuchAlgorithmException | NoSuchPaddingException | JSONException ignored) {

        }

        // Posts AdDelayedTask with 3 and the view to the handler's thread whether or not the
        // parsing succeeded.
        handler.post(new AdDelayedTask(3, v));
    }
}
