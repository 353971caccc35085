/*
 * Click listener that opens the store page of the running app, built from GameView's own package
 * name, through an ACTION_VIEW intent.
 */
package app.callchat.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ry.chester.scary.call.video.chat.view.GameView;

/**
 * Opens this app's store page.
 */
public final class LikeButtonClickListener implements View.OnClickListener {
    public final GameView gameView;
    public final int mode;

    public LikeButtonClickListener(GameView gameView, int mode) {
        this.gameView = gameView;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // If no installed app can handle this web URI, startActivity throws
        // ActivityNotFoundException.
        gameView.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + gameView.getPackageName())));
    }
}
