package app.callchat.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import corecontent.PermissionChecker;
import settings.AdSettings;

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
        // Each branch flips the static flag and the "isMusicOn" preference together. apply()
        // writes asynchronously, so the static flag is what the screen reads right away.
        if (AdSettings.musicOn) {
            gameView.imageButton.setBackground(PermissionChecker.getDrawable(gameView, R.drawable.music_off));
            SharedPreferences.Editor editor = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isMusicOn", false);
            editor.apply();
            AdSettings.musicOn = false;
            gameView.stopMusic();
        } else {
            gameView.imageButton.setBackground(PermissionChecker.getDrawable(gameView, R.drawable.music));
            SharedPreferences.Editor editor = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isMusicOn", true);
            editor.apply();
            AdSettings.musicOn = true;
            gameView.startMusic();
        }

    }
}
