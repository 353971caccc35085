/*
 * Runs a simulated incoming-call screen. onCreate saves the media volume, raises it to maximum,
 * shows a progress dialog and hands a ConfigLoaderTask to a single background thread along with a
 * main-thread handler. The static initCallView then either wires up the call buttons, screen size,
 * player, ringtone and vibrator and starts ringing, or shows a CallDialog when the cached audio
 * file is missing. callState decides what onPause and onResume do: stop or restart ringing, or
 * pause playback at a saved position and resume from it. onDestroy restores the saved volume,
 * stops playback and resets the static flags of the ad holders.
 */
package ry.chester.scary.call.video.chat.view;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callchat.ui.ShowIncomingCallTask;

import base.AppActivity;

import links.AdLinks;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.controller.AdController;

import app.callchat.ui.CallSettingClickListener;
import app.callchat.ui.ConfigLoaderTask;
import app.callchat.ui.ExitClickListener;
import app.callchat.ui.ModeClickListener;
import app.callchat.ui.TermsClickListener;
import app.callchat.ui.CallTimerTask;

import app.ads.AdMobBannerHolder;
import app.ads.GameListDialog;
import app.ads.InterstitialHolder;
import app.ads.IronSourceBannerHolder;
import app.ads.IronSourceInterstitialListener;
import app.ads.TchirtDialog;

import cache.VideoCache;

import dialogs.CallDialog;

import listener.IndexedClickListener;

import loading.AdLogger;

import player.PlayerHolder;

import ry.chester.scary.call.video.chat.widget.CircleButton;
import ry.scary.clown.neighbor.video.chat.simulator.R;

import util.EnumOrdinals;

public class CallView extends AppActivity {

    /**
     * These are placeholder sizes in pixels until initCallView replaces them with the measured
     * window size.
     */
    public int screenWidth = 408;
    public int screenHeight = 800;
    public PlayerHolder playerHolder;

    public ArrayList adNetworks = new ArrayList<>();
    public CircleButton endIncomingButton;
    public CircleButton acceptIncomingButton;
    public CircleButton endCallButton;
    public CircleButton cancelCallButton;
    public CircleButton recallButton;
    public TextView callingMessage;

    public AdController playbackController;

    public static final int STATE_IDLE = 0;

    public AdLogger callDataLoader;
    public AdLinks adLoader;
    public String titleText;
    public String subtitleText;
    public String ringtoneUri;
    public FrameLayout adLayout;
    public String ringtoneTag;
    /**
     * This is a raw state code. STATE_IDLE skips the pause and resume branches, and any other
     * value is mapped through EnumOrdinals before the switch.
     */
    public int callState;
    public File audioCacheFile;
    /**
     * When true, onBackPressed ignores the back key. initCallView clears it once ringing has
     * started.
     */
    public boolean backPressBlocked;
    public AudioManager audioManager;
    public Ringtone ringtone;
    public Vibrator vibrator;
    /**
     * Playback position in milliseconds, saved by onPause and used by onResume only when it is
     * above zero.
     */
    public int savedPosition;

    /**
     * Bound to the looper of the thread that creates the activity. onDestroy removes everything
     * posted to it, which does not cover the separate main-looper handler made in onCreate.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    /**
     * Waveform timings in milliseconds: wait 0, vibrate 100, rest 1000. startRinging repeats the
     * pattern from index 0 until it is cancelled.
     */
    public long[] vibratePattern = {0, 100, 1000};
    public ArrayList pendingQueue;
    public CallTimerTask callHandle;
    /**
     * Music-stream volume read before onCreate raises it and written back in onDestroy.
     */
    public int previousVolume;
    public Timer ringTimer;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // previousVolume must be read before the change so onDestroy can restore the user's level.
        // Flag 0 changes the volume without showing the volume UI.
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.audio_call_layout);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        VideoCache videoLoader = new VideoCache();

        audioCacheFile = new File(getCacheDir(), "audio");

        // The progress dialog stays visible until initCallView dismisses it on either branch.
        callDataLoader = new AdLogger(this);

        callDataLoader.prepareStyle();
        callDataLoader.prepareWindow();
        callDataLoader.setMessage("LOAD DATA");
        callDataLoader.prepareContent();
        callDataLoader.animationSpeed = 2;
        callDataLoader.dimAmount = 0.5f;

        // Guards against calling show on a dialog that is already showing.
        if (!callDataLoader.isShowing())
            callDataLoader.show();

        // The task receives the VideoCache and a handler on the main looper, which is a different
        // object from the handler field.
        executor.execute(new ConfigLoaderTask(this, videoLoader, handler));
        // Its one task still runs; the thread ends after it.
        executor.shutdown();


    }

    @Override
    public final void onDestroy() {
        // Restores the level saved in onCreate. onCreate always sets audioManager, so no null
        // check is needed here.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0);
        if (playerHolder != null) {
            // Only a playing player is stopped, and the holder is dropped either way.
            if (playerHolder.mediaPlayer != null && playerHolder.mediaPlayer.isPlaying()) {
                playerHolder.mediaPlayer.stop();
            }
            playerHolder = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (callHandle != null) {
            callHandle = null;
        }
        if (playbackController != null) {
            // Reset the shared ad flags before releasing the controller
            InterstitialHolder.loaded = false;
            InterstitialHolder.shown = false;
            IronSourceInterstitialListener.loadFailed = false;
            IronSourceInterstitialListener.ready = false;
            IronSourceInterstitialListener.showSucceeded = false;
            GameListDialog.shown = false;
            TchirtDialog.shown = false;
            playbackController.destroy();
            // A banner's failed flag is cleared only while it is marked loaded. Initialized is
            // cleared for both banners regardless.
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
            playbackController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (playbackController != null) {
            playbackController.pause();
        }

        // STATE_IDLE is filtered out first. For the other states, a mapped ordinal of 0 stops
        // ringing, 1 pauses playback, and any other value does nothing.
        if (callState != STATE_IDLE) {
            switch (EnumOrdinals.ordinal(callState)) {
                case 0:
                    stopRinging();
                    break;
                case 1:
                    if (playerHolder != null) {
                        if (playerHolder.mediaPlayer != null && playerHolder.mediaPlayer.isPlaying()) {
                            playerHolder.mediaPlayer.pause();
                            // The position is captured only while the player is playing, so
                            // pausing a player that is already paused keeps the earlier
                            // savedPosition.
                            savedPosition = playerHolder.mediaPlayer.getCurrentPosition();
                        }
                    }
                    break;
            }
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        if (playbackController != null) {
            playbackController.resume();
        }

        if (callState != STATE_IDLE) {
            switch (EnumOrdinals.ordinal(callState)) {
                case 0:
                    // startRinging cancels any old vibration and timer first, so repeated pause
                    // and resume cycles do not stack timers.
                    startRinging();
                    break;
                case 1:
                    if (playerHolder != null) {
                        // A savedPosition of 0, as when playback was never paused mid-track,
                        // leaves the player untouched here.
                        if (playerHolder.mediaPlayer != null && savedPosition > 0) {
                            playerHolder.mediaPlayer.seekTo(savedPosition);
                            playerHolder.mediaPlayer.start();
                        }
                    }
                    break;
            }

        }
        super.onResume();

    }

    @Override
    public final void onBackPressed() {
        if (!backPressBlocked) {
            super.onBackPressed();
        }
    }

    /**
     * The audio file in the cache decides which branch runs. It reads audioCacheFile and
     * callDataLoader, so onCreate must have set both first.
     */
    public static void initCallView(CallView view) {

        if (view.audioCacheFile.exists()) {
            view.adLayout = view.findViewById(R.id.layout_adView);
            view.callingMessage = view.findViewById(R.id.message_calling);
            view.acceptIncomingButton = view.findViewById(R.id.accept_incoming);
            view.endIncomingButton = view.findViewById(R.id.end_incoming);
            view.endCallButton = view.findViewById(R.id.end_call);
            view.cancelCallButton = view.findViewById(R.id.cancel_call);
            view.recallButton = view.findViewById(R.id.recall);

            // Each call button starts hidden. Listeners are still attached below so each button
            // works once it is shown.
            if (view.acceptIncomingButton.getVisibility() == View.VISIBLE) {
                view.acceptIncomingButton.setVisibility(View.GONE);
            }
            if (view.endIncomingButton.getVisibility() == View.VISIBLE) {
                view.endIncomingButton.setVisibility(View.GONE);
            }
            if (view.cancelCallButton.getVisibility() == View.VISIBLE) {
                view.cancelCallButton.setVisibility(View.GONE);
            }
            if (view.recallButton.getVisibility() == View.VISIBLE) {
                view.recallButton.setVisibility(View.GONE);
            }
            if (view.endCallButton.getVisibility() == View.VISIBLE) {
                view.endCallButton.setVisibility(View.GONE);
            }

            view.acceptIncomingButton.setOnClickListener(new CallSettingClickListener(view, 0));
            view.endIncomingButton.setOnClickListener(new ModeClickListener(view, 0));
            view.endCallButton.setOnClickListener(new ExitClickListener(view, 0));
            view.cancelCallButton.setOnClickListener(new IndexedClickListener(1, view));
            view.recallButton.setOnClickListener(new TermsClickListener(view, 0));

            int windowWidth;
            int windowHeight;
            // On API 30+ the size is the window bounds minus system-bar insets, counted even when
            // the bars are hidden. Older versions use the display size in pixels.
            if (Build.VERSION.SDK_INT >= 30) {
                final WindowMetrics wm = view.getWindowManager().getCurrentWindowMetrics();
                final Insets insets = wm.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                windowWidth = wm.getBounds().width() - insets.left - insets.right;
                windowHeight = wm.getBounds().height() - insets.top - insets.bottom;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                view.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                windowWidth = displayMetrics.widthPixels;
                windowHeight = displayMetrics.heightPixels;

            }
            // Example on API 30+: bounds of 1080 by 2400 with a top inset of 63 and a bottom inset
            // of 126 give 1080 by 2211.
            view.screenWidth = windowWidth;
            view.screenHeight = windowHeight;
            view.playbackController = new AdController(view, view.callDataLoader);
            // An existing holder is reused rather than replaced.
            if (view.playerHolder == null) {
                view.playerHolder = new PlayerHolder();
            }
            // Builds an android.resource URI from the package name and the numeric raw resource id
            // of the ringtone.
            view.ringtone = RingtoneManager.getRingtone(
                    view,
                    Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE
                                    + "://"
                                    + view.getPackageName()
                                    + "/"
                                    + R.raw.ringtune));
            // VibratorManager exists from API 31. Older versions fetch the Vibrator service
            // directly.
            if (Build.VERSION.SDK_INT >= 31) {
                VibratorManager vibratorManager =
                        (VibratorManager) view.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                view.vibrator = vibratorManager.getDefaultVibrator();
            } else {
                view.vibrator = (Vibrator) view.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // runOnUiThread runs the task at once when already on the UI thread, and posts it
            // otherwise.
            view.runOnUiThread(new ShowIncomingCallTask(1, view));
            // This must follow the ringtone and vibrator setup above, since startRinging plays and
            // vibrates through them.
            view.startRinging();
            view.backPressBlocked = false;
            view.callDataLoader.dismiss();
        } else {
            view.callDataLoader.dismiss();
            // Without the audio file, none of the buttons, player, ringtone or controller are set
            // up, so only this dialog is shown, with its window background made transparent.
            Dialog callDialog = new CallDialog(view);
            callDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            callDialog.show();
        }
    }


    // Start ringing the phone
    public final void startRinging() {
        // Any vibration, timer and ringtone are torn down first, so calling this again, for
        // instance from onResume, restarts ringing instead of layering it.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        if (ringTimer != null) ringTimer.cancel();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        // VibrationEffect needs API 26. In both forms, repeat index 0 loops the whole pattern
        // until cancel.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, 0));
        } else {
            vibrator.vibrate(vibratePattern, 0);
        }
        ringtone.play();
        // A cancelled Timer cannot schedule again, so each start makes a new one.
        ringTimer = new Timer();
        // After a one-second delay and then every second, the timer thread replays the ringtone if
        // it has finished, which keeps it looping.
        ringTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!ringtone.isPlaying()) {
                    ringtone.play();
                }
            }
        }, 1000, 1000);

    }

    // Stop ringing
    public final void stopRinging() {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        // The timer is cancelled before the ringtone stops, so later runs of its task do not
        // replay the sound after it stops.
        if (ringTimer != null) ringTimer.cancel();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }
}
