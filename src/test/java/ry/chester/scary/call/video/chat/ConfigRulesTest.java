/*
 * Robolectric tests of how CallView, VideoView and ChatView read data.json and which ad flags
 * their AdController gets. DATA mixes padded and empty network entries, an app entry with no comma
 * and a promo link with three parts. The call and video loaders share the same rules: trim, skip
 * empties, drop comma-less apps, and need exactly two promo parts. The chat loader sets no banner
 * and still builds the bot from a truncated file. The call timer shows minutes and seconds and
 * drops the hours.
 */
package ry.chester.scary.call.video.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.controller.AdController;
import ads.controller.AdIdPair;
import app.callchat.ui.CallTimerTask;
import app.callchat.ui.LoadChatConfigTask;
import app.callchat.ui.LoadVideoConfigTask;
import cache.VideoCache;
import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

/** The rules by which the screens read data.json, and what the ad controller takes from them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {
    /**
     * Networks " admob ,, apps ,tchirt" give admob, apps and tchirt; app entries split on ",,"
     * give two pairs and "NoComma"; the promo link splits into three parts.
     */
    private static final String DATA = "{\"crypto_key\": \"ScaryCallKey2026\", \"network\": \" admob ,, apps ,tchirt\","
            + " \"admob_banner\": \"b1\", \"admob_intersial\": \"i1\","
            + " \"json_apps_ads\": \"Clown Runner, com.example.one ,,Night, com.example.two,,NoComma\","
            + " \"tchort_ads_link\": \"http://localhost/a.png,,http://x/y,,extra\"}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callLoaderSplitsNetworksSwapsAppPairsAndNeedsTwoPromoLinks() throws Exception {
        TestSupport.freshProcess();
        TestSupport.writeData(app, DATA);
        CallView call = Robolectric.buildActivity(CallView.class).setup().get();
        TestSupport.waitFor(() -> call.playbackController != null);
        assertEquals(Arrays.asList("admob", "apps", "tchirt"), call.adNetworks);
        // On CallView the admob_banner and admob_intersial values land in ringtoneUri and
        // titleText.
        assertEquals("b1", call.ringtoneUri);
        assertEquals("i1", call.titleText);
        assertNull(call.subtitleText);  // ironSource is not listed
        // Each pair is swapped: the package becomes adId, and the name with its spaces removed
        // ("Clown Runner" to "ClownRunner") becomes placement. The comma-less entry is dropped,
        // leaving 2.
        AdIdPair first = (AdIdPair) call.pendingQueue.get(0);
        assertEquals("com.example.one", first.adId);
        assertEquals("ClownRunner", first.placement);
        assertEquals(2, call.pendingQueue.size());
        // Three promo parts: the links stay unset, so there is no promo.
        assertEquals("", call.adLoader.first);
        AdController ctrl = call.playbackController;
        // admob sets the banner and interstitial flags and apps sets hasRewardedAds. hasNativeId
        // stays false although tchirt is listed, because the promo links were not set.
        assertTrue(ctrl.hasBannerId && ctrl.hasInterstitialId && ctrl.hasRewardedAds);
        assertFalse(ctrl.hasIronSourceBannerId || ctrl.hasIronSourceInterstitialId || ctrl.hasNativeId);
    }

    @Test
    public void videoLoaderTakesTheSameRulesAndIronSourceUsesTheKey() throws Exception {
        TestSupport.freshProcess();
        // The networks become "ironSource, tchirt" and the third promo part is removed, leaving
        // exactly two links.
        TestSupport.writeData(app, DATA.replace(" admob ,, apps ,tchirt", "ironSource, tchirt")
                .replace(",,extra", ""));
        VideoView video = Robolectric.buildActivity(VideoView.class).setup().get();
        TestSupport.waitFor(() -> video.callHelper != null);
        // With ironSource listed, crypto_key's value is copied into contactNumber.
        assertEquals("ScaryCallKey2026", video.contactNumber);
        assertNull(video.contactName);
        // apps is not listed, so no app pairs are queued.
        assertNull(video.pendingRequests);
        assertEquals("http://localhost/a.png", video.sessionState.first);
        assertEquals("http://x/y", video.sessionState.second);
        AdController ctrl = video.callHelper;
        assertTrue(ctrl.hasIronSourceBannerId && ctrl.hasIronSourceInterstitialId && ctrl.hasNativeId);
        assertFalse(ctrl.hasBannerId || ctrl.hasInterstitialId || ctrl.hasRewardedAds);

        // With apps listed, the entry without a comma is skipped here too.
        TestSupport.writeData(app, DATA);
        // Running the loader task directly on the test thread re-reads the full DATA; the
        // comma-less entry is again dropped, leaving 2.
        new LoadVideoConfigTask(video, new VideoCache(), new Handler(Looper.getMainLooper())).run();
        assertEquals(2, video.pendingRequests.size());
    }

    @Test
    public void chatLoaderGivesNoBannerAndAMalformedFileStillBuildsTheBot() throws Exception {
        TestSupport.freshProcess();
        TestSupport.writeData(app, DATA);
        ChatView chat = Robolectric.buildActivity(ChatView.class).setup().get();
        TestSupport.waitFor(() -> chat.mChatAdController != null);
        // The chat loader puts the interstitial id in lastInput and the two app pairs in history.
        assertEquals("i1", chat.lastInput);
        assertEquals(2, chat.history.size());
        AdController ctrl = chat.mChatAdController;
        assertTrue(ctrl.hasInterstitialId && ctrl.hasRewardedAds);
        assertFalse(ctrl.hasBannerId || ctrl.hasIronSourceBannerId || ctrl.hasNativeId);

        // A truncated JSON fails to parse. Resetting bot and lastInput first proves the task
        // rebuilds the bot even though no config value is set.
        TestSupport.writeData(app, "{\"network\": ");
        ChatView.bot = null;
        chat.lastInput = null;
        Handler done = new Handler(Looper.getMainLooper());
        new LoadChatConfigTask(chat, chat.getAssets(), done).run();
        assertNull(chat.lastInput);
        assertNotNull(ChatView.bot);
        assertFalse(ChatView.respond("hello").isEmpty());
    }

    @Test
    public void callTimerShowsMinutesAndSecondsWithoutHours() {
        TestSupport.freshProcess();
        // create() only, without setup; callingMessage is replaced by a plain TextView for the
        // timer to write into.
        CallView call = Robolectric.buildActivity(CallView.class).create().get();
        call.callingMessage = new TextView(call);
        CallTimerTask timer = new CallTimerTask(call);
        // 3725 s is 1 h 2 min 5 s. With the hours dropped it shows 02:05, and each run then adds a
        // second, giving 02:06.
        timer.elapsedSeconds = 3725;
        timer.run();
        assertEquals("02:05", call.callingMessage.getText().toString());
        timer.run();
        assertEquals("02:06", call.callingMessage.getText().toString());
        // Clears whatever the timer queued on the activity's handler so nothing runs after the
        // test.
        call.handler.removeCallbacksAndMessages(null);
    }
}
