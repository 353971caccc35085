package ry.chester.scary.call.video.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ry.scary.clown.neighbor.video.chat.simulator.R;
import server.ConfigServer;

/** Shared steps of the screen tests. */
public final class TestSupport {
    public static final File SERVER_FILES = new File("stubs/server/files");

    private TestSupport() {
    }

    /** The config-server stand-in on the port that the app's data_url names. */
    public static HttpServer startServer() throws IOException {
        return ConfigServer.start(8765, SERVER_FILES);
    }

    /** The stand-in's data.json, as the download leaves it in the cache. */
    public static String dataJson() throws IOException {
        return new String(Files.readAllBytes(new File(SERVER_FILES, "data.json").toPath()), StandardCharsets.UTF_8);
    }

    public static void writeData(Context context, String json) throws IOException {
        Files.write(new File(context.getCacheDir(), "data.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Lets the host's media player play the ringtone and the given files. */
    public static void playable(Context context, File... files) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse("android.resource://"
                + context.getPackageName() + "/" + R.raw.ringtune)), new ShadowMediaPlayer.MediaInfo(500, 0));
        for (File file : files) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
    }

    /** Runs the main looper, letting background work go on, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
