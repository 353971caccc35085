/*
 * A Robolectric test of the video call screen across a whole call. It grants the camera
 * permission, declares the camera feature and registers one front-facing camera before the screen
 * starts. The screen first rings, with vibration, ringtone and a full-size camera preview.
 * Accepting plays the cached video at screen size and moves the preview into the smaller frame.
 * When the video ends, the screen shows the recall choice. Recalling rings again, and the ringing
 * follows pause and resume. Declining stops the ringtone, and cancelling the recall finishes the
 * screen.
 */
package ry.chester.scary.call.video.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import ry.chester.scary.call.video.chat.view.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    @Test
    public void ringsWithPreviewPlaysEndsRecallsPausesAndCancels() throws Exception {
        TestSupport.freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the cached data that the screen reads at start.
        TestSupport.writeData(app, TestSupport.dataJson());
        File video = new File(app.getCacheDir(), "video");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The feature flag, the permission and a camera with id "1" whose lens faces front give
        // the screen's camera code a device to open.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);

        ActivityController<VideoView> controller = Robolectric.buildActivity(VideoView.class).setup();
        VideoView call = controller.get();
        // Waits until the logger dialog stops showing; by then the video file exists in the cache.
        TestSupport.waitFor(() -> !call.logger.isShowing());
        assertTrue(video.exists());
        // In this test, callState 1 goes with ringing, 2 with the playing call and 3 with the
        // recall screen.
        assertEquals(1, call.callState);
        assertTrue(shadowOf(call.vibrator).isVibrating() && call.ringtone.isPlaying());
        // While ringing, the preview sits in fullCamFrame; after the call is accepted it moves to
        // camFrame.
        assertSame(call.fullCamFrame, call.modernCamera.previewView.getParent());

        call.acceptButton.performClick();
        assertEquals(2, call.callState);
        assertFalse(shadowOf(call.vibrator).isVibrating());
        assertEquals(View.VISIBLE, call.videoPlayer.getVisibility());
        assertTrue(call.videoPlayer.isPlaying());
        // The sizes are compared as "WxH" strings, so a failure shows both dimensions at once.
        assertEquals(call.screenWidth + "x" + call.screenHeight, call.videoPlayer.width + "x" + call.videoPlayer.height);
        // The player must be playing the file found in the cache at start.
        assertEquals(Uri.fromFile(video).toString(), shadowOf(call.videoPlayer).getVideoURIString());
        assertSame(call.camFrame, call.modernCamera.previewView.getParent());
        // Moves the looper's clock forward one second so that timed work on the main thread runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The video's end shows the recall screen and an ad.
        shadowOf(call.videoPlayer).getOnCompletionListener().onCompletion(null);
        // Runs the work posted by the completion listener before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, call.callState);
        assertEquals(View.VISIBLE, call.recallButton.getVisibility());
        assertEquals(View.VISIBLE, call.cancelRecallButton.getVisibility());
        assertTrue(call.logger.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Recalling returns the screen to the ringing state, with vibration back on.
        call.recallButton.performClick();
        assertEquals(1, call.callState);
        assertTrue(shadowOf(call.vibrator).isVibrating());
        // Pausing the activity stops the vibration, and resuming starts it again.
        controller.pause();
        assertFalse(shadowOf(call.vibrator).isVibrating());
        controller.resume();
        assertTrue(shadowOf(call.vibrator).isVibrating());
        // Declined in the gap after a ring has played out: the replay timer rings no more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        call.declineButton.performClick();
        // Real time passes here, unlike idleFor, which only moves the looper's clock; the ringtone
        // must still be silent afterwards.
        Thread.sleep(1500);
        assertFalse(call.ringtone.isPlaying());

        // Cancelling from the recall screen finishes the activity.
        call.cancelRecallButton.performClick();
        assertTrue(call.isFinishing());
    }
}
