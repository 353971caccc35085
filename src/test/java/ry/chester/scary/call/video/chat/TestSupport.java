package ry.chester.scary.call.video.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ads.AdMobBannerHolder;
import app.ads.GameListDialog;
import app.ads.InterstitialHolder;
import app.ads.IronSourceBannerHolder;
import app.ads.IronSourceInterstitialListener;
import app.ads.TchirtDialog;
import com.squareup.picasso.PicassoProvider;
import config.AppSettings;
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

    /**
     * What a fresh process on a device gives: the app's static state at its start values, media
     * that plays (five seconds each), a ringer that is on and the manifest's content provider.
     */
    public static void freshProcess() {
        InterstitialHolder.adsInitStarted = InterstitialHolder.enabled = false;
        InterstitialHolder.loaded = InterstitialHolder.shown = InterstitialHolder.failed = false;
        InterstitialHolder.showCount = 0;
        IronSourceInterstitialListener.clicked = IronSourceInterstitialListener.opened = false;
        IronSourceInterstitialListener.ready = IronSourceInterstitialListener.loadFailed = false;
        IronSourceInterstitialListener.showSucceeded = false;
        IronSourceInterstitialListener.showCount = 0;
        GameListDialog.shown = TchirtDialog.shown = false;
        AdMobBannerHolder.initialized = AdMobBannerHolder.loaded = AdMobBannerHolder.failed = false;
        IronSourceBannerHolder.initialized = IronSourceBannerHolder.loaded = IronSourceBannerHolder.failed = false;
        AppSettings.isMusicOn = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Robolectric.setupContentProvider(PicassoProvider.class);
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
