package player;

import android.media.MediaPlayer;

/**
 * Passes the end of the holder's playback on to its listener.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerHolder holder;
    public final PlayerHolder.PlaybackListener listener;

    public PlaybackCompletionListener(PlayerHolder holder, PlayerHolder.PlaybackListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        listener.onPlaybackCompleted();
    }
}
