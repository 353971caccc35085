/*
 * Runs the background setup for the chat screen. It reads data.json from the app cache, copies the
 * bundled bot files out of the assets on the first run, then builds the shared bot and signals the
 * handler. Ad settings from the JSON go onto ChatView fields: the network list into messages, an
 * admob id into lastInput, app ad pairs into history and a link pair into aimlLoader. A missing or
 * unreadable data.json ends the parsing, but the asset copy, the bot setup and the handler message
 * still happen.
 */
package app.callchat.ui;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import app.model.AdConfig;
import app.storage.AppPaths;
import aiml.Chat;
import app.storage.FileStore;
import app.AppHolder;
import ads.controller.AdIdPair;
import links.AdLinks;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ry.chester.scary.call.video.chat.view.ChatView;

public final class LoadChatConfigTask implements Runnable {
    public final AssetManager assets;
    public final Handler handler;
    public final ChatView chatView;

    public LoadChatConfigTask(ChatView chatView, AssetManager assets, Handler handler) {
        this.chatView = chatView;
        this.assets = assets;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ChatView c = chatView;
        AssetManager assets = this.assets;
        Handler handler = this.handler;
        // This is the target folder for the bot files. Whether it exists decides below whether the
        // assets are copied.
        File bot_core_folder = new File(c.getCacheDir().toString() + "/video_call/bots/darkbot");
        try {
            StringBuilder jsonStringBuilder = new StringBuilder();
            FileInputStream fin = new FileInputStream(new File(c.getCacheDir(), "data.json"));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fin, StandardCharsets.UTF_8));

            String line;
            // Lines are joined with no separator. That is enough for JSON, where line breaks
            // outside strings are only whitespace.
            while ((line = bufferedReader.readLine()) != null)
                jsonStringBuilder.append(line);

            bufferedReader.close();
            JSONObject jsonObject = new JSONObject(jsonStringBuilder.toString());
            if (jsonObject.has("network")) {
                // Splits a comma list such as "admob, apps". Empty pieces are dropped and all
                // whitespace is removed from the rest, which gives admob and apps.
                String[] message = jsonObject.getString("network").split(",");

                for (String ad_provider : message) {
                    if (!ad_provider.isEmpty())
                        c.messages.add(ad_provider.replaceAll("\\s+", ""));
                }
            }

            // Each section below runs only when its provider name is in messages. Names are
            // compared exactly and with case, so ironsource would not match ironSource.
            if (c.messages != null && !c.messages.isEmpty()) {
                if (c.messages.contains("admob")) {
                    if (jsonObject.has("admob_intersial"))
                        c.lastInput = jsonObject.getString("admob_intersial");
                }

                if (c.messages != null && !c.messages.isEmpty()) {
                    if (c.messages.contains("ironSource")) {
                        if (jsonObject.has("iron_source_key"))
                            jsonObject.getString("iron_source_key");
                    }

                    if (c.messages != null && !c.messages.isEmpty()) {
                        if (c.messages.contains("apps")) {
                            if (jsonObject.has("json_apps_ads")) {
                                // Entries are separated by ",,". An entry without a comma is
                                // skipped. The parts are swapped, so "a,b" becomes AdIdPair("b",
                                // "a").
                                String[] ads = jsonObject.getString("json_apps_ads").split(",,");
                                // history is replaced, not added to, each time json_apps_ads is
                                // present.
                                c.history = new ArrayList<>();

                                // For example, "x, y,, z" splits into "x, y" and " z". The first
                                // gives AdIdPair("y", "x"), and the second has no comma and is
                                // skipped.
                                for (String ad : ads) {
                                    if (!ad.isEmpty()) {
                                        // An entry with more than two parts, such as "a,b,c", uses
                                        // only the first two.
                                        String[] pair = ad.split(",");
                                        if (pair.length < 2) continue;
                                        AdIdPair adIdPair = new AdIdPair(pair[1].replaceAll("\\s+", ""), pair[0].replaceAll("\\s+", ""));
                                        c.history.add(adIdPair);
                                    }
                                }
                            }
                        }


                        if (c.messages != null && !c.messages.isEmpty()) {
                            if (c.messages.contains("tchirt")) {
                                if (jsonObject.has("tchort_ads_link")) {
                                    // A new AdLinks is set whenever the key exists, but first and
                                    // second are filled only when the value splits into exactly
                                    // two parts on ",,". For "p,,q" they become p and q. For "p"
                                    // they are left unset here.
                                    c.aimlLoader = new AdLinks();
                                    String[] ads = jsonObject.getString("tchort_ads_link").split(",,");
                                    if (ads.length == 2) {
                                        c.aimlLoader.first = ads[0].replaceAll("\\s+", "");
                                        c.aimlLoader.second = ads[1].replaceAll("\\s+", "");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | JSONException ignored) {

        }

        // On first run, copy the bundled bot files from the assets into the cache folder.
        if (!bot_core_folder.exists() && bot_core_folder.mkdirs()) {

            String[] assets_list_folders = null;
            try {
                // The assets are read two levels deep under darkbot. Each listed name is treated
                // as a folder, and each entry in it is copied as a file.
                assets_list_folders = assets.list("darkbot");
                for (String main_path : assets_list_folders) {
                    // The block runs only right after the bot folder is created, so each subfolder
                    // here is new and mkdirs succeeds for it.
                    if (new File(bot_core_folder.getPath() + "/" + main_path).mkdirs()) {
                        String[] assets_lists_files = assets.list("darkbot" + "/" + main_path);
                        for (String assets_lists_file : assets_lists_files) {
                            if (!new File(bot_core_folder.getPath() + "/" + main_path + "/" + assets_lists_file).exists()) {
                                InputStream in = assets.open("darkbot" + "/" + main_path + "/" + assets_lists_file);

                                OutputStream out = new FileOutputStream(bot_core_folder.getPath() + "/" + main_path + "/" + assets_lists_file);

                                // Transfer bytes from in to out
                                byte[] buffer = new byte[1024];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                                in.close();
                                out.flush();
                                out.close();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException ignore) {

            }
        }

        // These are set after the copy, so the bot is built only once the files under
        // video_call/bots are in place.
        AppPaths.videoCallDir = c.getCacheDir().toString() + "/video_call";
        AppHolder.config = new AdConfig();

        FileStore chatSessionStorage = new FileStore(AppPaths.videoCallDir);
        ChatView.bot = new Chat(chatSessionStorage);
        // Sent last, after ChatView.bot is assigned, so the handler's owner receives it only once
        // the bot exists.
        handler.sendMessage(new Message());
    }
}
