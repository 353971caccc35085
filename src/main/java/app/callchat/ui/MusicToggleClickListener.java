/*
 * Toggles background music from the home screen button. It flips the icon, saves the new state as
 * isMusicOn in PREF_APP, updates the static AppSettings.isMusicOn, and starts or stops the
 * GameView's music.
 */
package app.callchat.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.content.ContextCompat;
import config.AppSettings;

import ry.chester.scary.call.video.chat.view.GameView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

public final class MusicToggleClickListener implements View.OnClickListener {
    public final GameView gameView;

    public MusicToggleClickListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View v) {
        GameView gameView = this.gameView;
        // The static flag, not the button, holds the current state; GameViewSetupTask reads it to
        // pick the icon and music state on its next run.
        if (AppSettings.isMusicOn) {
            gameView.imageButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music_off));
            SharedPreferences.Editor editor = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isMusicOn", false);
            // apply saves asynchronously; the static flag set next holds the state for this
            // process in the meantime.
            editor.apply();
            AppSettings.isMusicOn = false;
            gameView.stopMusic();
        } else {
            gameView.imageButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music));
            SharedPreferences.Editor editor = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isMusicOn", true);
            editor.apply();
            AppSettings.isMusicOn = true;
            gameView.startMusic();
        }

    }
}
