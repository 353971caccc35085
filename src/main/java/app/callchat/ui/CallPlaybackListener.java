package app.callchat.ui;

import player.PlayerHolder;

import ry.chester.scary.call.video.chat.view.CallView;

/**
 * Binds player callbacks to one CallView. No callback methods are overridden in this class.
 */
public final class CallPlaybackListener implements PlayerHolder.PlaybackListener {
    public final CallView callView;

    public CallPlaybackListener(CallView callView) {
        this.callView = callView;
    }
}
