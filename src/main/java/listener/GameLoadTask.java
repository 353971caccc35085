package listener;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.callchat.ui.GameViewSetupTask;
import loading.AdLogger;

import ry.chester.scary.call.video.chat.view.GameView;

/**
 * Reads the cached data.json on a background thread, keeps its iron_source_key in
 * gameView.musicPath, then always posts GameViewSetupTask to the handler.
 */
public final class GameLoadTask implements Runnable {
    public final GameView gameView;
    public final Handler handler;
    public final AdLogger progress;

    public GameLoadTask(GameView gameView, Handler handler, AdLogger progress) {
        this.gameView = gameView;
        this.handler = handler;
        this.progress = progress;
    }

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();
        // A missing or malformed data.json leaves musicPath unset, and the setup task then shows
        // CallDialog.
        try (BufferedReader buf = new BufferedReader(new InputStreamReader(
                new FileInputStream(new File(gameView.getCacheDir(), "data.json")), StandardCharsets.UTF_8))) {
            String line;
            while ((line = buf.readLine()) != null) {
                sb.append(line);
            }
            JSONObject json = new JSONObject(sb.toString());
            if (json.has("iron_source_key")) {
                gameView.musicPath = json.getString("iron_source_key");
            }
        } catch (IOException | JSONException ignored) {
        }
        handler.post(new GameViewSetupTask(gameView, progress));
    }
}
