/*
 * Click handler for the home screen's chat button; it opens ChatView on top of the GameView that
 * created it, with no extras.
 */
package app.callchat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.GameView;

public final class ChatButtonClickListener implements View.OnClickListener {
    public final GameView gameView;

    public ChatButtonClickListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View v) {
        Context gameView = this.gameView;
        int unusedFlag = GameView.UNUSED_FLAG;
        gameView.getClass();
        // This is an explicit Intent, so ChatView must be declared in the manifest.
        gameView.startActivity(new Intent(gameView, ChatView.class));
    }
}
