/*
 * Called when the played video finishes. It posts a StopVideoTask to the video screen's UI thread
 * to stop playback and restart the call.
 */
package app.callchat.ui;

import android.media.MediaPlayer;

import ry.chester.scary.call.video.chat.view.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoView v = videoView;
        v.runOnUiThread(new StopVideoTask(v));
    }
}
