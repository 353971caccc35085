/*
 * Closes the video screen when tapped by finishing the VideoView activity, which returns to the
 * activity below it in the back stack.
 */
package app.callchat.ui;

import android.view.View;

import ry.chester.scary.call.video.chat.view.VideoView;

public final class CloseVideoClickListener implements View.OnClickListener {
    public final VideoView videoView;

    public CloseVideoClickListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        VideoView v1 = videoView;
        v1.finish();
    }
}
