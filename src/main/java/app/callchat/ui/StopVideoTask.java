/*
 * Ends video playback and goes back to the call. It suspends the player only while it is playing,
 * then calls restartCall on the video screen. It is posted to the UI thread when the video
 * completes.
 */
package app.callchat.ui;

import ry.chester.scary.call.video.chat.view.VideoView;
import ry.chester.scary.call.video.chat.widget.VideoViewCustom;

public final class StopVideoTask implements Runnable {
    public final VideoView videoView;

    public StopVideoTask(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        VideoView v = videoView;
        VideoViewCustom vs = v.videoPlayer;
        if (vs != null && vs.isPlaying()) {
            vs.suspend();
        }
        v.restartCall();
    }
}
