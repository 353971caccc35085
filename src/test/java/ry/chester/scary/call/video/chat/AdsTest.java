/*
 * Robolectric tests of the call screen's ad flow. Each test writes a data.json whose network list
 * names the allowed ad sources, opens a ringing CallView, and lets its ad loop tick on the main
 * looper's virtual clock. Ending the call shows a loader, and after 1.5 s the chosen ad appears as
 * the latest dialog. The tests check which source the loop picks (AdMob interstitial,
 * promoted-apps list or promo). They also check what a tap opens, when scheduleCheck restarts the
 * loop, and the priority and show cap between sources.
 */
package ry.chester.scary.call.video.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.controller.AdController;
import ads.controller.AdLoopRunnable;
import app.ads.GameListDialog;
import app.ads.InterstitialHolder;
import app.ads.IronSourceInterstitialListener;
import app.ads.TchirtDialog;
import app.callchat.ui.AdsInitListener;
import ry.chester.scary.call.video.chat.view.CallView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** A ringing CallView whose ad loop has had one tick, with the given networks. */
    private CallView ringing(String networks) throws Exception {
        TestSupport.freshProcess();
        MobileAds.initialize(RuntimeEnvironment.getApplication(), new AdsInitListener());
        // The network list is swapped in by exact text replace, so this only takes effect while
        // dataJson contains that exact default string; otherwise the test runs with the default
        // networks.
        TestSupport.writeData(RuntimeEnvironment.getApplication(),
                TestSupport.dataJson().replace("admob, ironSource, apps, tchirt", networks));
        CallView call = Robolectric.buildActivity(CallView.class).setup().get();
        // playbackController is assigned asynchronously, so it is awaited rather than assumed. The
        // one-second virtual idle after it then runs one tick of the ad loop.
        TestSupport.waitFor(() -> call.playbackController != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return call;
    }

    /** Ends the call and lets showAd's 1.5 s pass; returns the ad that shows. */
    private Dialog endCall(CallView call) {
        // A click on the ringing call's decline button ends it. The loader must be up at once and
        // gone only after the 1500 ms idle, which fixes the order loader, then ad.
        call.endIncomingButton.performClick();
        assertTrue(call.callDataLoader.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(call.callDataLoader.isShowing());
        // getLatestDialog gives the most recently created dialog, which by now is the ad rather
        // than the hidden loader.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        return ad;
    }

    @Test
    public void callViewLoadsAndShowsTheAdmobInterstitialAndBanner() throws Exception {
        CallView call = ringing("admob, ironSource, apps, tchirt");
        // With admob listed first, one tick is enough for the interstitial to load and for the
        // banner AdView to become adLayout's first child.
        assertTrue(InterstitialHolder.loaded);
        assertNotNull(call.playbackController.admobBanner.adView);
        assertEquals(View.VISIBLE, call.adLayout.getVisibility());
        assertSame(call.playbackController.admobBanner.adView, call.adLayout.getChildAt(0));
        // A refresh loads the banner again into the view that is already shown.
        call.playbackController.admobBanner.adView.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows the refresh kept the same AdView in slot 0 instead of adding another
        // view.
        assertSame(call.playbackController.admobBanner.adView, call.adLayout.getChildAt(0));

        Dialog ad = endCall(call);
        assertTrue(InterstitialHolder.shown);
        ad.dismiss();
        // idle() lets the dismiss callbacks run before checking that the controller dropped its
        // interstitial.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(call.playbackController.interstitial.interstitialAd);
        call.recallButton.performClick();
        // Recall returns the call to state 1, the ringing phase.
        assertEquals(1, call.callState);
    }

    @Test
    public void appsOnlyShowsThePromotedAppsAndATapOpensTheStore() throws Exception {
        CallView call = ringing("apps");
        Dialog ad = endCall(call);
        assertTrue(ad instanceof GameListDialog && GameListDialog.shown);
        RecyclerView list = ad.findViewById(R.id.recyclerView);
        // RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second row starts an activity whose data string is the store details page
        // for that row's app.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.nightneighbor",
                shadowOf(call).getNextStartedActivity().getDataString());
    }

    @Test
    public void tchirtOnlyShowsThePromoAndBuyOpensItsLink() throws Exception {
        CallView call = ringing("tchirt");
        // The loop stops once the promo is built and waits for it to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No queued loopTask on the controller's handler means the loop stopped and did not
        // reschedule itself.
        assertFalse(call.playbackController.handler.hasCallbacks(call.playbackController.loopTask));
        Dialog ad = endCall(call);
        assertTrue(ad instanceof TchirtDialog && TchirtDialog.shown);
        // Buy both closes the promo dialog and starts an activity for the promo's page link.
        ad.findViewById(R.id.buy_tchirt).performClick();
        assertFalse(ad.isShowing());
        assertEquals("https://shop.example/tchirt", shadowOf(call).getNextStartedActivity().getDataString());
    }

    @Test
    public void scheduleCheckRestartsTheLoopOnlyWhenNothingIsReady() throws Exception {
        // With admob as the only network, readiness depends only on the AdMob interstitial.
        CallView call = ringing("admob");
        AdController ctrl = call.playbackController;
        // The next tick finds the interstitial ready and stops the loop; a check leaves it stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(InterstitialHolder.loaded);
        assertFalse(ctrl.handler.hasCallbacks(ctrl.loopTask));
        ctrl.scheduleCheck();
        assertFalse(ctrl.handler.hasCallbacks(ctrl.loopTask));
        // Once it was shown, a check restarts the loop, which goes on polling.
        InterstitialHolder.shown = true;
        ctrl.scheduleCheck();
        assertTrue(ctrl.handler.hasCallbacks(ctrl.loopTask));
        // A further second later loopTask is still queued: while nothing is ready, each tick
        // reposts itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ctrl.handler.hasCallbacks(ctrl.loopTask));
    }

    @Test
    public void theLoopKeepsItsPriorityAndCaps() throws Exception {
        CallView call = ringing("ironSource, apps, tchirt");
        AdController ctrl = call.playbackController;
        // AdMob is not listed; IronSource waits for its init, so the apps dialog is chosen.
        assertNull(ctrl.interstitial);
        assertNotNull(ctrl.rewardedAd);

        // Clearing rewardedAd and marking the IronSource listener opened stands for a finished
        // IronSource init. One manual run then picks IronSource over the apps dialog.
        ctrl.rewardedAd = null;
        IronSourceInterstitialListener.opened = true;
        new AdLoopRunnable(ctrl).run();
        assertNotNull(ctrl.ironSourceInterstitial);
        assertNull(ctrl.rewardedAd);

        // Four IronSource shows are the cap: the apps dialog comes back, then the promo once the
        // apps were shown.
        ctrl.ironSourceInterstitial = null;
        IronSourceInterstitialListener.showCount = 4;
        new AdLoopRunnable(ctrl).run();
        assertNull(ctrl.ironSourceInterstitial);
        assertNotNull(ctrl.rewardedAd);
        // With the apps dialog marked shown, the next run skips it and builds the promo, which the
        // controller keeps in nativeAd.
        GameListDialog.shown = true;
        new AdLoopRunnable(ctrl).run();
        assertNull(ctrl.rewardedAd);
        assertNotNull(ctrl.nativeAd);
    }
}
