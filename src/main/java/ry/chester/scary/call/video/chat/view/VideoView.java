/*
 * Runs a full-screen simulated incoming video call screen with ads. onCreate raises the media
 * volume, shows a loading dialog, and hands LoadVideoConfigTask a one-thread executor and a
 * main-thread Handler. setupCall needs the logger and videoCacheFile that onCreate sets. It binds
 * the views, ringtone, vibrator, screen size and AdController, adds a camera preview helper when a
 * front camera exists, and dismisses the dialog. The lifecycle methods branch on callState through
 * EnumOrdinals.ordinal to stop or resume ringing, camera preview and video playback, and
 * restartCall switches to a call-again prompt. onDestroy restores the saved volume, releases the
 * camera and resets static ad flags shared with the ad classes.
 */
package ry.chester.scary.call.video.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import base.AppActivity;

import links.AdLinks;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.controller.AdController;

import app.callchat.ui.ChatClickListener;
import app.callchat.ui.LoadVideoConfigTask;
import app.callchat.ui.PermissionClickListener;
import app.callchat.ui.CloseVideoClickListener;
import app.callchat.ui.ResetToIncomingCallTask;

import app.ads.InterstitialHolder;
import app.ads.AdMobBannerHolder;
import app.ads.ClickHandler;
import app.ads.GameListDialog;
import app.ads.IronSourceBannerHolder;
import app.ads.TchirtDialog;
import app.ads.IronSourceInterstitialListener;

import camera.LegacyVideoPlayer;
import camera.ModernVideoPlayer;

import cache.VideoCache;

import loading.AdLogger;

import ry.chester.scary.call.video.chat.widget.CircleButton;
import ry.chester.scary.call.video.chat.widget.CircleImageView;
import ry.chester.scary.call.video.chat.widget.VideoViewCustom;
import ry.scary.clown.neighbor.video.chat.simulator.R;

import util.EnumOrdinals;

public class VideoView extends AppActivity {
    public static final int STATE_IDLE = 0;
    public ArrayList pendingRequests;
    public AdLinks sessionState;
    public String pendingText;
    public FrameLayout adContainer;
    public FrameLayout blurView;
    public ArrayList pendingEvents = new ArrayList<Object>();
    public LegacyVideoPlayer legacyCamera;
    /**
     * Placeholder size in pixels, replaced by the measured usable window size in setupCall.
     */
    public int screenHeight = 800;
    public int screenWidth = 400;
    /**
     * Starts at STATE_IDLE, for which onPause and onResume skip all call-specific work;
     * restartCall sets it to 3, and the lifecycle methods map it through EnumOrdinals.ordinal
     * before branching.
     */
    public int callState = STATE_IDLE;
    /**
     * Playback position in milliseconds saved by onPause; onResume only seeks and restarts the
     * video when it is above zero, so a pause at position 0 does not restart playback.
     */
    public int savedPosition = 0;
    public ModernVideoPlayer modernCamera;
    public CircleImageView callerImage;
    public TextView callerNameView, messageView;
    public FrameLayout camFrame, fullCamFrame, videoPlayFrame;
    public CircleButton acceptButton, declineButton, endCallButton, recallButton, cancelRecallButton;
    public AdController callHelper;
    public Ringtone ringtone;
    public Vibrator vibrator;
    public Timer ringTimer;
    public AudioManager audioManager;
    /**
     * Music stream volume read before onCreate maximizes it, written back in onDestroy.
     */
    public int originalVolume;
    public File videoCacheFile;
    public VideoViewCustom videoPlayer;
    public String contactName;
    public String contactNumber;
    public String contactAvatar;
    /**
     * While true, onBackPressed ignores the back key; restartCall clears it.
     */
    public boolean interactionLocked;

    public AdLogger logger;

    @Override
    public final void onCreate(Bundle state) {
        // Play the call at full media volume; the original level is restored in onDestroy
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

        // requestWindowFeature must still come before setContentView, or the framework throws.
        super.onCreate(state);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.video_call_layout);

        // The single worker thread keeps the load off the main thread, and the Handler on the main
        // looper lets the task post work back to the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        VideoCache videoCache = new VideoCache();
        // setupCall checks only whether this file exists, to choose between building the call
        // screen and showing CallDialog.
        videoCacheFile = new File(getCacheDir(), "video");

        // The loading dialog is configured and shown before the background task starts, and
        // setupCall dismisses it on both of its paths.
        AdLogger adLogger = new AdLogger(this);
        adLogger.prepareStyle();
        adLogger.prepareWindow();
        adLogger.setMessage("LOAD DATA");
        adLogger.prepareContent();
        adLogger.animationSpeed = 2;
        adLogger.dimAmount = 0.5f;

        logger = adLogger;

        if (!logger.isShowing()) {
            logger.show();
        }

        executor.execute(new LoadVideoConfigTask(this, videoCache, handler));
        // Its one task still runs; the thread ends after it.
        executor.shutdown();
    }

    @Override
    public final void onDestroy() {
        // Restores the volume saved in onCreate; the camera release below follows the same
        // API-level split as stopCamera.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (modernCamera != null) {
                modernCamera.closeCamera();
            }
        } else {
            if (legacyCamera != null) {
                LegacyVideoPlayer object = legacyCamera;
                if (object.camera != null) {
                    object.camera.stopPreview();
                    object.camera.release();
                    object.camera = null;
                }
            }
        }

        if (callHelper != null) {
            // Reset the shared ad state so the next screen starts clean
            InterstitialHolder.loaded = false;
            InterstitialHolder.shown = false;
            IronSourceInterstitialListener.ready = false;
            IronSourceInterstitialListener.loadFailed = false;
            IronSourceInterstitialListener.showSucceeded = false;
            GameListDialog.shown = false;
            TchirtDialog.shown = false;
            callHelper.destroy();

            // Banner loaded and failed flags are cleared only when loaded was set; the initialized
            // flags below are cleared either way.
            if (AdMobBannerHolder.loaded) {
                AdMobBannerHolder.loaded = false;
                AdMobBannerHolder.failed = false;
            }

            if (IronSourceBannerHolder.loaded) {
                IronSourceBannerHolder.loaded = false;
                IronSourceBannerHolder.failed = false;
            }

            AdMobBannerHolder.initialized = false;
            IronSourceBannerHolder.initialized = false;

            callHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Everything here is skipped until setupCall has created callHelper, so views that are
        // still unbound are not touched.
        if (callHelper != null) {
            callHelper.pause();
            if (callState != 0) {
                int state = callState;
                int property = EnumOrdinals.ordinal(state);
                // Ordinal 0 stops ringing and the camera and empties both preview frames; ordinal
                // 1 stops the camera, empties the frames, saves the video position and pauses
                // playback; any other ordinal does nothing.
                if (property != 0) {
                    if (property == 1) {
                        stopCamera();
                        if (fullCamFrame != null) {
                            fullCamFrame.removeAllViews();
                        }

                        if (camFrame != null) {
                            camFrame.removeAllViews();
                        }

                        if (videoPlayer != null) {
                            savedPosition = videoPlayer.getCurrentPosition();
                            videoPlayer.pause();
                        }
                    }
                } else {
                    stopCamera();
                    stopRinging();
                    if (fullCamFrame != null) {
                        fullCamFrame.removeAllViews();
                    }

                    if (camFrame != null) {
                        camFrame.removeAllViews();
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        // The callState branch below is not guarded by callHelper, so it relies on callState
        // staying 0 until setupCall has bound the views, ringtone and vibrator.
        if (callHelper != null) {
            callHelper.resume();
        }

        if (callState != 0) {
            int state2 = callState;
            int property2 = EnumOrdinals.ordinal(state2);
            // Ordinal 0 restarts ringing and the camera preview; ordinal 1 resumes the preview on
            // the helper for this API level and, when a position was saved, seeks back and
            // restarts the video; other ordinals do nothing.
            if (property2 != 0) {
                if (property2 == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (modernCamera != null) {
                            modernCamera.resumePreview();
                        }
                    } else {
                        if (legacyCamera != null) {
                            legacyCamera.resumePreview();
                        }
                    }

                    // For example, a pause at 12500 ms resumes playback from 12500 ms.
                    if (videoPlayer != null && savedPosition > 0) {
                        videoPlayer.seekTo(savedPosition);
                        videoPlayer.start();
                    }
                }
            } else {
                startRinging();
                startCamera();
            }
        }
        super.onResume();
    }

    /**
     * Lollipop and later delegate to ModernVideoPlayer.closeCamera; older devices stop the preview
     * and release the legacy Camera directly, and nulling the field keeps a second call from
     * releasing it again.
     */
    public final void stopCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (modernCamera != null) {
                modernCamera.closeCamera();
            }
        } else {
            if (legacyCamera != null) {
                LegacyVideoPlayer object = legacyCamera;
                if (object.camera != null) {
                    object.camera.stopPreview();
                    object.camera.release();
                    object.camera = null;
                }
            }
        }
    }

    /**
     * Uses the same API-level split as stopCamera; with no front camera both helpers stay null and
     * this does nothing.
     */
    public final void startCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (modernCamera != null) {
                modernCamera.startPreview();
            }
        } else {
            if (legacyCamera != null) {
                legacyCamera.startPreview();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is swallowed while interaction is locked; otherwise ringing is stopped first so the
        // ringtone and vibration do not outlive the screen.
        if (interactionLocked)
            return;
        else {
            stopRinging();
            super.onBackPressed();
        }
    }

    public final void startRinging() {
        // Any ringing already in progress is stopped first, so repeated calls do not leave an
        // extra Timer or vibration running.
        if (vibrator != null && vibrator.hasVibrator()) vibrator.cancel();
        if (ringTimer != null) ringTimer.cancel();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }

        // Pattern means 0 ms delay, 100 ms vibration, 1000 ms pause; repeat index 0 loops the
        // whole 1100 ms cycle until cancel. vibrator and ringtone are used without null checks
        // here, so setupCall must have assigned them.
        long[] pattern = {0, 100, 1000};
        vibrator.vibrate(pattern, 0);
        ringtone.play();
        // Restart the ringtone whenever it finishes until ringing is stopped
        ringTimer = new Timer();
        ringTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public final void run() {
                if (!ringtone.isPlaying()) {
                    ringtone.play();
                }
            }
        }, 1000, 1000);
    }

    /**
     * Every step is null-checked, so this can run before setupCall has assigned the ringtone,
     * vibrator or timer.
     */
    public final void stopRinging() {
        if (vibrator != null && vibrator.hasVibrator()) vibrator.cancel();
        if (ringTimer != null) ringTimer.cancel();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    /**
     * Needs the views and callHelper from setupCall; it unlocks interaction and stops ringing
     * before swapping the call controls for the recall and cancel buttons.
     */
    public final void restartCall() {
        interactionLocked = false;
        callState = 3;
        stopRinging();

        // Visibility 0 is View.VISIBLE and 8 is View.GONE; each view is changed only when it is in
        // the other state.
        if (acceptButton.getVisibility() == 0) {
            acceptButton.setVisibility(8);
        }

        if (declineButton.getVisibility() == 0) {
            declineButton.setVisibility(8);
        }

        if (endCallButton.getVisibility() == 0) {
            endCallButton.setVisibility(8);
        }

        if (videoPlayFrame.getVisibility() == 0) {
            videoPlayFrame.setVisibility(8);
        }

        if (videoPlayer.getVisibility() == 0) {
            videoPlayer.setVisibility(8);
        }

        if (acceptButton.getVisibility() == 0) {
            acceptButton.setVisibility(8);
        }

        if (camFrame.getVisibility() == 0) {
            camFrame.setVisibility(8);
        }

        // Clearing the small camera frame drops any preview view it held, as onPause does.
        camFrame.removeAllViews();

        if (cancelRecallButton.getVisibility() == 8) {
            cancelRecallButton.setVisibility(0);
        }

        if (recallButton.getVisibility() == 8) {
            recallButton.setVisibility(0);
        }

        if (callerImage.getVisibility() == 8) {
            callerImage.setVisibility(0);
        }

        if (callerNameView.getVisibility() == 8) {
            callerNameView.setVisibility(0);
        }

        if (messageView.getVisibility() == 8) {
            messageView.setVisibility(0);
        }

        messageView.setText(R.string.restart_video_call);

        if (blurView.getVisibility() == 8) {
            blurView.setVisibility(0);
        }

        if (fullCamFrame.getVisibility() == 8) {
            fullCamFrame.setVisibility(0);
        }

        // The full camera frame is made visible but emptied, so no live preview remains behind the
        // blur.
        fullCamFrame.removeAllViews();

        if (adContainer.getVisibility() == 0) {
            adContainer.setVisibility(8);
        }

        callHelper.showAd();
    }

    /**
     * Uses view and window APIs, so it has to run on the UI thread, after onCreate has set logger
     * and videoCacheFile.
     */
    public static void setupCall(VideoView call) {
        // Without the cached video file the call screen is not built: the loading dialog is
        // dismissed, a CallDialog with a transparent background is shown instead, and views,
        // ringtone, vibrator and callHelper all stay null.
        if (!call.videoCacheFile.exists()) {
            call.logger.dismiss();

            Dialog dialog = new dialogs.CallDialog(call);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            return;
        }

        call.adContainer = call.findViewById(R.id.layout_adView);
        call.acceptButton = call.findViewById(R.id.accept_incoming_video);
        call.declineButton = call.findViewById(R.id.end_incoming_video);
        call.cancelRecallButton = call.findViewById(R.id.cancel_re_call_video);
        call.recallButton = call.findViewById(R.id.rcall_video);
        call.endCallButton = call.findViewById(R.id.end_call_video);
        call.callerImage = call.findViewById(R.id.image_caracter_video);
        call.callerNameView = call.findViewById(R.id.name_caracter_video);
        call.messageView = call.findViewById(R.id.message_calling_video);
        call.fullCamFrame = call.findViewById(R.id.frame_surface_cam_full);
        call.camFrame = call.findViewById(R.id.frame_surface_cam);
        call.videoPlayFrame = call.findViewById(R.id.frame_video_play);
        call.videoPlayer = call.findViewById(R.id.video_play);
        call.blurView = call.findViewById(R.id.blur_view_video);

        // Every bound view starts hidden before the listeners are attached and
        // ResetToIncomingCallTask is run on the UI thread.
        if (call.acceptButton.getVisibility() == 0) {
            call.acceptButton.setVisibility(8);
        }

        if (call.declineButton.getVisibility() == 0) {
            call.declineButton.setVisibility(8);
        }

        if (call.callerImage.getVisibility() == 0) {
            call.callerImage.setVisibility(8);
        }

        if (call.callerNameView.getVisibility() == 0) {
            call.callerNameView.setVisibility(8);
        }

        if (call.messageView.getVisibility() == 0) {
            call.messageView.setVisibility(8);
        }

        if (call.blurView.getVisibility() == 0) {
            call.blurView.setVisibility(8);
        }

        if (call.fullCamFrame.getVisibility() == 0) {
            call.fullCamFrame.setVisibility(8);
        }

        if (call.endCallButton.getVisibility() == 0) {
            call.endCallButton.setVisibility(8);
        }

        if (call.videoPlayFrame.getVisibility() == 0) {
            call.videoPlayFrame.setVisibility(8);
        }

        if (call.videoPlayer.getVisibility() == 0) {
            call.videoPlayer.setVisibility(8);
        }

        if (call.camFrame.getVisibility() == 0) {
            call.camFrame.setVisibility(8);
        }

        if (call.cancelRecallButton.getVisibility() == 0) {
            call.cancelRecallButton.setVisibility(8);
        }

        if (call.recallButton.getVisibility() == 0) {
            call.recallButton.setVisibility(8);
        }

        // The decline and end-call buttons get the same listener type with the same argument.
        call.acceptButton.setOnClickListener(new ChatClickListener(call, 1));
        call.declineButton.setOnClickListener(new PermissionClickListener(call, 1));
        call.cancelRecallButton.setOnClickListener(new CloseVideoClickListener(call));
        call.recallButton.setOnClickListener(new ClickHandler(3, call));
        call.endCallButton.setOnClickListener(new PermissionClickListener(call, 1));
        // The ringtone is a resource of this package, addressed by its numeric id in an
        // android.resource URI.
        call.ringtone = RingtoneManager.getRingtone(call, Uri.parse("android.resource://" + call.getPackageName() + "/2131820546"));

        // From API level S the vibrator comes from VibratorManager; older levels use the vibrator
        // service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            call.vibrator = ((VibratorManager) call.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
        } else {
            call.vibrator = (Vibrator) call.getSystemService(VIBRATOR_SERVICE);
        }

        // Usable screen size without the system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = call.getWindowManager().getCurrentWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            // For example, bounds of 1080 x 2400 with no side insets, an 80 px top bar and a 126
            // px bottom bar give 1080 x 2194.
            call.screenWidth = metrics.getBounds().width() - insets.left - insets.right;
            call.screenHeight = metrics.getBounds().height() - insets.top - insets.bottom;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = call.getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);
            call.screenWidth = displayMetrics.widthPixels;
            call.screenHeight = displayMetrics.heightPixels;
        }

        // callHelper is created only after the views are bound; onPause uses it as the sign that
        // setup finished.
        call.callHelper = new AdController(call, call.logger);
        call.runOnUiThread(new ResetToIncomingCallTask(call));

        // The camera preview is only set up when the device has a front camera
        if (call.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Older devices scan camera indices with the legacy Camera API and stop at the
                // first front-facing one; newer devices ask ModernVideoPlayer.hasFrontCamera.
                int numberOfCameras = Camera.getNumberOfCameras();
                boolean hasFrontFacingCamera = false;
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        hasFrontFacingCamera = true;
                        break;
                    }
                }

                if (hasFrontFacingCamera) {
                    // Both helpers get the full-screen and small camera frames, and setupCall
                    // creates at most one of the two, chosen by API level.
                    call.legacyCamera = new LegacyVideoPlayer(call, call.fullCamFrame, call.camFrame);
                }
            } else {
                if (ModernVideoPlayer.hasFrontCamera(call)) {
                    call.modernCamera = new ModernVideoPlayer(call, call.fullCamFrame, call.camFrame);
                }
            }
        }

        // Closes the loading dialog from onCreate on the success path, as the early return does
        // when the file is missing.
        call.logger.dismiss();
    }
}
