/*
 * Reads data.json from the CallView's cache directory and copies its settings onto that view: a
 * key for decrypting the call audio, a list of ad networks, and per-network ad identifiers and
 * links. Each ad block runs only when its network name is in adNetworks and its key is present.
 * Every listed exception is swallowed, so a missing or malformed file leaves the fields as they
 * were. In all those cases CallView.initCallView is still posted to the handler.
 */
package app.callchat.ui;

import android.os.Handler;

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

import cache.VideoCache;
import links.AdLinks;
import ads.controller.AdIdPair;

import ry.chester.scary.call.video.chat.view.CallView;

public final class ConfigLoaderTask implements Runnable {
    public final CallView callView;
    public final VideoCache cryptor;
    public final Handler handler;

    public ConfigLoaderTask(CallView callView, VideoCache cryptor, Handler handler) {
        this.callView = callView;
        this.cryptor = cryptor;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final CallView callView = this.callView;
        final VideoCache cryptor = this.cryptor;
        Handler handler = this.handler;
        int stateIdle = CallView.STATE_IDLE;
        callView.getClass();
        File file;FileInputStream fis;BufferedReader buf;JSONObject json;String line;
        try {
            StringBuilder sb = new StringBuilder();
            file = new File(callView.getCacheDir(), "data.json");
            fis = new FileInputStream(file);
            buf = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8));
            // readLine drops line breaks, and the lines are joined with nothing between them,
            // which JSON tolerates between tokens.
            while ((line = buf.readLine()) != null) {
                sb.append(line);
            }
            buf.close();
            String jsonString = sb.toString();
            json = new JSONObject(jsonString);
            // Decryption runs only when the audio cache file is absent, so a file from an earlier
            // run is reused and the key is not needed again.
            if (!callView.audioCacheFile.exists()) {
                boolean containsRingingTag = json.has("crypto_key");
                if (containsRingingTag) {
                    callView.ringtoneTag = json.getString("crypto_key");
                    if (!callView.ringtoneTag.isEmpty()) {
                        cryptor.getClass();
                        VideoCache.decryptToFile(callView, callView.audioCacheFile, callView.ringtoneTag);
                    }

                }
            }
            if (json.has("network")) {
                // Entries are split on commas and all whitespace inside each one is removed, so
                // "admob, ironSource" becomes admob and ironSource. Empty entries, as from a
                // double comma, are skipped.
                String[] networks = json.getString("network").split(",");
                for (String name : networks) {
                    if (!name.isEmpty()) {
                        callView.adNetworks.add(name.replaceAll("\\s+", ""));
                    }
                }
            }
            if (callView.adNetworks != null && !callView.adNetworks.isEmpty()) {
                if (callView.adNetworks.contains("admob")) {
                    if (json.has("admob_banner"))
                        callView.ringtoneUri = json.getString("admob_banner");

                    if (json.has("admob_intersial"))
                        callView.titleText = json.getString("admob_intersial");
                }
            }
            if (callView.adNetworks != null && !callView.adNetworks.isEmpty() && callView.adNetworks.contains("ironSource") && json.has("crypto_key"))
                callView.subtitleText = json.getString("crypto_key");

            if (callView.adNetworks != null && !callView.adNetworks.isEmpty()) {
                if (callView.adNetworks.contains("apps") && json.has("json_apps_ads")) {
                    // Entries are separated by a double comma, and each holds two comma-separated
                    // parts. "a,b,,c,d" yields pairs built from (b, a) and (d, c), with the second
                    // part first. Entries with fewer than two parts are skipped, and any parts
                    // beyond two are ignored.
                    String[] appsData = json.getString("json_apps_ads").split(",,");
                    callView.pendingQueue = new ArrayList<>();
                    for (String data : appsData) {
                        if (!data.isEmpty()) {
                            String[] parts = data.split(",");
                            if (parts.length < 2) continue;
                            callView.pendingQueue.add(new AdIdPair(parts[1].replaceAll("\\s+", ""), parts[0].replaceAll("\\s+", "")));
                        }
                    }
                }
            }
            if (callView.adNetworks != null && !callView.adNetworks.isEmpty()) {
                if (callView.adNetworks.contains("tchirt") && json.has("tchort_ads_link")) {
                    callView.adLoader = new AdLinks();
                    // Exactly two double-comma entries fill first and second; any other count
                    // leaves a new AdLinks with both unset.
                    String[] adLinksData = json.getString("tchort_ads_link").split(",,");
                    if (adLinksData.length == 2) {
                        callView.adLoader.first = adLinksData[0].replaceAll("\\s+", "");
                        callView.adLoader.second = adLinksData[1].replaceAll("\\s+", "");
                    }
                }
            }

        } catch (IOException | IllegalBlockSizeException | InvalidKeyException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException | JSONException ignored) {
        }

        // This is posted after the try block, so the view is initialised on the handler's thread
        // whether parsing succeeded, partly succeeded or failed. Fields set before a failure keep
        // their values.
        handler.post(() -> CallView.initCallView(callView));
    }
}
