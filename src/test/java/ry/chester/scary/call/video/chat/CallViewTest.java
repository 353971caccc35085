/*
 * Robolectric tests of CallView's call cycle. start builds the activity and waits for its loader
 * dialog to close before any check. The first test walks ring, accept, timer, end, recall, decline
 * and cancel. The others show that an undecodable audio file leaves the accepted call silent, and
 * that a wrong crypto key writes no audio file and shows CallDialog instead.
 */
package ry.chester.scary.call.video.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import dialogs.CallDialog;
import ry.chester.scary.call.video.chat.view.CallView;

@RunWith(RobolectricTestRunner.class)
public class CallViewTest {

    /**
     * Callers must run freshProcess and writeData first, since the activity reads the cached
     * data.json while it is set up.
     */
    private CallView start() throws Exception {
        CallView call = Robolectric.buildActivity(CallView.class).setup().get();
        // The tests take the loader closing as the sign that setup, including the audio cache, has
        // finished.
        TestSupport.waitFor(() -> !call.callDataLoader.isShowing());
        return call;
    }

    @Test
    public void ringsPlaysTimesEndsRecallsAndCancels() throws Exception {
        TestSupport.freshProcess();
        TestSupport.writeData(RuntimeEnvironment.getApplication(), TestSupport.dataJson());
        File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), "audio");
        CallView call = start();
        // The audio file is written only with the right crypto key; the wrong-key test checks that
        // it is absent.
        assertTrue(audio.exists());
        assertEquals(1, call.callState);
        // State 1, ringing: vibration and ringtone both run until the call is accepted.
        assertTrue(shadowOf(call.vibrator).isVibrating() && call.ringtone.isPlaying());
        assertEquals(View.VISIBLE, call.acceptIncomingButton.getVisibility());

        call.acceptIncomingButton.performClick();
        assertFalse(shadowOf(call.vibrator).isVibrating());
        assertTrue(call.playerHolder.mediaPlayer.isPlaying());
        // idle() runs what accepting posted, then one virtual second moves the timer to 00:01 in
        // mm:ss form.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", call.callingMessage.getText().toString());

        call.endCallButton.performClick();
        // State 3 is call ended: playback stops, recall and cancel show, and the loader covers the
        // ad step.
        assertEquals(3, call.callState);
        assertFalse(call.playerHolder.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, call.recallButton.getVisibility());
        assertEquals(View.VISIBLE, call.cancelCallButton.getVisibility());
        assertTrue(call.callDataLoader.isShowing());  // "ADS SHOWING", the controller is showing an ad

        // Two virtual seconds cover showAd's 1.5 s delay, so the ad step is over before recall is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        call.recallButton.performClick();
        assertEquals(1, call.callState);
        assertTrue(shadowOf(call.vibrator).isVibrating());
        // Declined in the gap after a ring has played out: the replay timer rings no more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        call.endIncomingButton.performClick();
        // A real-time sleep, not a looper idle, so only work outside the main looper's virtual
        // clock can progress before the checks.
        Thread.sleep(1500);
        assertFalse(call.ringtone.isPlaying());
        assertFalse(shadowOf(call.vibrator).isVibrating());
        call.cancelCallButton.performClick();
        // isFinishing confirms that cancel closed the call screen.
        assertTrue(call.isFinishing());
    }

    @Test
    public void anUndecodableAudioFileLeavesTheAcceptedCallSilent() throws Exception {
        TestSupport.freshProcess();
        TestSupport.writeData(RuntimeEnvironment.getApplication(), TestSupport.dataJson());
        CallView call = start();
        // The exception is bound to the exact data source, the cached audio file's URI, so only
        // that prepare fails. Accepting then still reaches state 2 but keeps no player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(call, Uri.fromFile(call.audioCacheFile)), new IOException());
        call.acceptIncomingButton.performClick();
        assertEquals(2, call.callState);
        assertNull(call.playerHolder.mediaPlayer);
    }

    @Test
    public void aWrongKeyLeavesNoAudioAndShowsTheCallDialog() throws Exception {
        TestSupport.freshProcess();
        TestSupport.writeData(RuntimeEnvironment.getApplication(),
                TestSupport.dataJson().replace("ScaryCallKey2026", "WrongCallKey2026"));
        CallView call = start();
        assertFalse(call.audioCacheFile.exists());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallDialog && dialog.isShowing());
    }
}
