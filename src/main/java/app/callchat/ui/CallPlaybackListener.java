package app.callchat.ui;

import coreapp.CallViewRunnable;
import player.PlayerHolder;

import ry.chester.scary.call.video.chat.view.CallView;

/**
 * Binds player callbacks to one CallView: the end of the call audio ends the call.
 */
public final class CallPlaybackListener implements PlayerHolder.PlaybackListener {
    public final CallView callView;

    public CallPlaybackListener(CallView callView) {
        this.callView = callView;
    }

    @Override
    public final void onPlaybackCompleted() {
        callView.runOnUiThread(new CallViewRunnable(callView, 1));
    }
}
