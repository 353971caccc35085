/*
 * Runs the full-screen game screen. onCreate records the music stream volume, raises it to the
 * maximum and restores the recorded value in onDestroy. A progress dialog shows while GameLoadTask
 * runs on a single worker thread with a main-looper handler and the dialog. startMusic plays a
 * looping track from the assets, and onPause and onResume keep its position across the lifecycle.
 * A camera permission result for request code 100 opens VideoView.
 */
package ry.chester.scary.call.video.chat.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import base.AppActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listener.GameLoadTask;

import loading.AdLogger;

import ry.scary.clown.neighbor.video.chat.simulator.R;

public class GameView extends AppActivity {
    public static final int UNUSED_FLAG = 0;
    public String musicPath;
    public AudioManager audioManager;
    public ImageView imageView;
    public ImageButton imageButton;
    /**
     * Read before the volume is raised, so onDestroy can restore the user's level.
     */
    public int originalVolume;
    public boolean loaded;
    public MediaPlayer musicPlayer;
    public boolean musicPaused;
    public int musicPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_layout);
        ExecutorService myExecutor = Executors.newSingleThreadExecutor();
        // Lets GameLoadTask hand work back to the UI thread from its worker thread.
        Handler myHandler = new Handler(Looper.getMainLooper());
        AdLogger progress = new AdLogger(this);
        progress.prepareStyle();
        progress.prepareWindow();
        progress.setMessage("LOAD DATA");
        progress.prepareContent();
        progress.animationSpeed = 2;
        progress.dimAmount = 0.5F;
        if (!progress.isShowing()) {
            progress.show();
        }
        myExecutor.execute(new GameLoadTask(this, myHandler, progress));
        // Its one task still runs; the thread ends after it.
        myExecutor.shutdown();
    }

    /**
     * Any exception in opening or starting the track is shown as a long toast.
     */
    public final void startMusic() {
        try {
            AssetFileDescriptor afd = getAssets().openFd("data/music.mp3");
            // A playing player is released first; a paused one is reset for its new source.
            stopMusic();
            if (musicPlayer == null) musicPlayer = new MediaPlayer();
            else musicPlayer.reset();
            musicPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
            musicPlayer.prepare();
            musicPlayer.setLooping(true);
            musicPlayer.start();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A player that is not playing is kept for reuse, not released.
     */
    public final void stopMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Restores the volume recorded in onCreate.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            musicPaused = true;
            // The position is saved so onResume can seek back to it.
            musicPosition = musicPlayer.getCurrentPosition();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startActivity(new Intent(GameView.this, VideoView.class));
            else Toast.makeText(GameView.this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (musicPlayer != null && musicPaused) {
            // A track paused at position 0 is not restarted, and musicPaused stays true.
            if (musicPosition > 0) {
                musicPlayer.seekTo(musicPosition);
                musicPlayer.start();
                musicPaused = false;
            }
        }
    }

}
