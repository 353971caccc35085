/*
 * Finishes GameView setup after its loading step. A non-empty musicPath counts as ready. In that
 * case the task wires every home button, applies the saved music state, starts the two ad SDKs at
 * most once per process, and dismisses the loading callback. Otherwise it dismisses the callback
 * and shows a CallDialog instead. Static flags in InterstitialHolder and
 * IronSourceInterstitialListener keep the SDK starts from repeating across runs and activities.
 */
package app.callchat.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import androidx.core.content.ContextCompat;
import app.ads.ClickHandler;
import app.ads.InterstitialHolder;
import app.ads.IronSourceInterstitialListener;
import app.ads.IronSourceInitListener;
import config.AppSettings;
import dialogs.CallDialog;
import loading.AdLogger;
import clicks.AudioButtonClickListener;

import ry.chester.scary.call.video.chat.view.GameView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

public final class GameViewSetupTask implements Runnable {
    public final GameView gameView;
    public final AdLogger loadCallback;

    public GameViewSetupTask(GameView gameView, AdLogger loadCallback) {
        this.gameView = gameView;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        String musicPath;
        final GameView gameView = this.gameView;
        final AdLogger loadCallback = this.loadCallback;
        musicPath = gameView.musicPath;
        if (musicPath != null && !musicPath.isEmpty()) {
            gameView.imageView = gameView.findViewById(R.id.splash_img);
            gameView.imageView.setVisibility(View.INVISIBLE);

            // loaded keeps the splash animation to one run per GameView, even if this task runs
            // again.
            if (!gameView.loaded) {
                // new Handler() binds to the calling thread's Looper, so this task must run on a
                // thread that has one, such as the main thread.
                Handler h2 = new Handler();
                // After 700 ms, SplashAnimationTask shows the image hidden just above and bounces
                // it in.
                h2.postDelayed(new SplashAnimationTask(gameView), 700);
                gameView.loaded = true;
            }

            gameView.imageButton = gameView.findViewById(R.id.btn_music);
            gameView.imageButton.setOnClickListener(new MusicToggleClickListener(gameView));
            // Mode 1, like any non-zero mode, gives the pulse feedback.
            gameView.imageButton.setOnTouchListener(new ButtonTouchListener(1));
            ImageButton btnLike = gameView.findViewById(R.id.btn_like);
            btnLike.setOnClickListener(new LikeButtonClickListener(gameView, 0));
            btnLike.setOnTouchListener(new ButtonTouchListener(1));
            ImageButton btnShare = gameView.findViewById(R.id.btn_share);
            btnShare.setOnClickListener(new ClickHandler(2, gameView));
            btnShare.setOnTouchListener(new ButtonTouchListener(1));
            ImageButton audioBtn = gameView.findViewById(R.id.audio_btn);
            audioBtn.setOnClickListener(new AudioButtonClickListener(3, gameView));
            audioBtn.setOnTouchListener(new ButtonTouchListener(1));
            ImageButton videoBtn = gameView.findViewById(R.id.video_btn);
            videoBtn.setOnClickListener(new GameVideoButtonListener(gameView));
            videoBtn.setOnTouchListener(new VideoButtonTouchListener());
            ImageButton chatBtn = gameView.findViewById(R.id.chat_btn);
            chatBtn.setOnClickListener(new ChatButtonClickListener(gameView));
            chatBtn.setOnTouchListener(new ChatButtonTouchListener());
            ImageButton btnSetting = gameView.findViewById(R.id.setting_btn);
            btnSetting.setOnClickListener(new SettingButtonClickListener(gameView));
            btnSetting.setOnTouchListener(new ButtonTouchListener(1));
            // The static flag, which MusicToggleClickListener toggles and saves, decides both the
            // icon and whether music plays.
            if (AppSettings.isMusicOn) {
                gameView.imageButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music));
                gameView.startMusic();
            } else {
                gameView.imageButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music_off));
                gameView.stopMusic();
            }

            if (!InterstitialHolder.adsInitStarted) {
                // The flag is set before the call, so a rerun while initialization is pending does
                // not start it twice. AdsInitListener enables interstitials when it finishes.
                InterstitialHolder.adsInitStarted = true;
                MobileAds.initialize(gameView, new AdsInitListener());
            }

            if (!IronSourceInterstitialListener.clicked) {
                musicPath = gameView.musicPath;
                if (musicPath != null && !musicPath.isEmpty()) {
                    IronSourceInterstitialListener.clicked = true;
                    IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
                    // AGREE_CPA is written by CpaCheckedListener; a missing key reads as false.
                    boolean mixedMode = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE)
                            .getBoolean("AGREE_CPA", false);
                    IronSource.setMetaData("META_Mixed_Audience", mixedMode ? "true" : "false");
                    IntegrationHelper.validateIntegration(gameView);
                    // musicPath is passed as the IronSource app key argument.
                    IronSource.init(gameView, gameView.musicPath,
                            new IronSourceInitListener());
                }
            }
            loadCallback.dismiss();
        } else {
            loadCallback.dismiss();
            // With no musicPath, none of the buttons or SDKs are set up; only the dialog appears.
            new CallDialog(gameView).show();
        }
    }
}
