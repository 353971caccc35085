/*
 * Click listener that starts CallView with an explicit intent from the GameView it holds.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.GameView;

/**
 * Opens the audio call screen from the game screen.
 */
public final class AudioButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final GameView gameView;

    public AudioButtonClickListener(int mode, GameView gameView) {
        this.mode = mode;
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View v) {
        // The game screen is not finished and no flags are set, so it stays beneath the call
        // screen.
        gameView.startActivity(new Intent(gameView, CallView.class));
    }
}
