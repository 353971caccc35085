/*
 * Opens SettingView on top of the GameView that owns the settings button; the game screen stays in
 * the back stack, so finishing SettingView returns to it.
 */
package app.callchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ry.chester.scary.call.video.chat.view.GameView;
import ry.chester.scary.call.video.chat.view.SettingView;

public final class SettingButtonClickListener implements View.OnClickListener {
    public final GameView gameView;

    public SettingButtonClickListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View v) {
        Context gameView = this.gameView;
        int unusedFlag = GameView.UNUSED_FLAG;
        gameView.getClass();
        gameView.startActivity(new Intent(gameView, SettingView.class));
    }
}
