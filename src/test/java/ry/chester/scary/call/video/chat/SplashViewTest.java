/*
 * Robolectric tests of the splash screen's consent and download flow. With the local server
 * running, tapping Agree stores the consent, hides the conditions card, caches the served
 * data.json and starts GameView. Without a server, the download fails and shows the connection
 * card; once the server is up, retry hides the card and downloads again.
 */
package ry.chester.scary.call.video.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ry.chester.scary.call.video.chat.view.GameView;
import ry.chester.scary.call.video.chat.view.SplashView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {

    @Test
    public void consentDownloadsDataAndOpensTheGameMenu() throws Exception {
        TestSupport.freshProcess();
        // The server must be listening before the screen is built, so that the download started by
        // consent can reach it.
        HttpServer server = TestSupport.startServer();
        try {
            SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
            // The conditions card shows until consent is given.
            assertEquals(View.VISIBLE, splash.conditionsCard.getVisibility());
            splash.findViewById(R.id.privacy_agree).performClick();
            assertTrue(splash.getSharedPreferences("PREF_APP", 0).getBoolean("SHOW_PRIVACY_PREF", false));
            assertEquals(View.GONE, splash.conditionsCard.getVisibility());
            // The screen finishes only after the download has completed, so the cached file and
            // the next intent are checked after this wait.
            TestSupport.waitFor(() -> splash.isFinishing());
            // The cached file must match the served file exactly, as text.
            assertEquals(TestSupport.dataJson(), new String(java.nio.file.Files.readAllBytes(
                    new File(splash.getCacheDir(), "data.json").toPath())));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(GameView.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadShowsTheConnectionCardAndRetryDownloadsAgain() throws Exception {
        TestSupport.freshProcess();
        // No server is running in this part, so the download started by Agree fails.
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        splash.findViewById(R.id.privacy_agree).performClick();
        TestSupport.waitFor(() -> splash.connectionCard.getVisibility() == View.VISIBLE);
        assertFalse(new File(splash.getCacheDir(), "data.json").exists());
        // A failed download leaves no started activity; the screen stays open and offers a retry.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The server is started only now, so only the retry's download can succeed.
        HttpServer server = TestSupport.startServer();
        try {
            splash.findViewById(R.id.retry).performClick();
            // The card is checked right after the click, with no idling, so the retry hides it
            // synchronously.
            assertEquals(View.GONE, splash.connectionCard.getVisibility());
            TestSupport.waitFor(() -> splash.isFinishing());
            assertTrue(new File(splash.getCacheDir(), "data.json").exists());
        } finally {
            server.stop(0);
        }
    }
}
