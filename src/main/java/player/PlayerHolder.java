package player;

import android.media.MediaPlayer;

/**
 * Holds the call screen's media player.
 */
public final class PlayerHolder {
    public MediaPlayer mediaPlayer;

    /**
     * Told when the held player's playback ends.
     */
    public interface PlaybackListener {
        void onPlaybackCompleted();
    }
}
