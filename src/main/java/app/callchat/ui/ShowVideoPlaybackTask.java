/*
 * Switches the video screen from the incoming call to the playing call. It locks interaction, sets
 * callState 2, stops ringing, hides the call controls, caller details and blur, and shows the
 * end-call button, the video area and the small camera frame. It then plays the cached video and
 * starts the camera preview. When the video ends, VideoCompletionListener hands off to
 * StopVideoTask. Since it changes views, it is run through runOnUiThread.
 */
package app.callchat.ui;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import camera.ModernVideoPlayer;
import camera.LegacyVideoPlayer;

import ry.chester.scary.call.video.chat.view.VideoView;
import ry.chester.scary.call.video.chat.widget.VideoViewCustom;

public final class ShowVideoPlaybackTask implements Runnable {
    public final VideoView videoView;

    public ShowVideoPlaybackTask(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        VideoView v = videoView;
        boolean skip = true;
        v.interactionLocked = skip;
        v.callState = 2;
        // Ringing stops before any view changes.
        v.stopRinging();
        ImageButton acceptCall = v.acceptButton;
        if (acceptCall.getVisibility() == View.VISIBLE)
            acceptCall.setVisibility(View.GONE);
        ImageButton declineCall = v.declineButton;
        if ((declineCall).getVisibility() == View.VISIBLE)
            declineCall.setVisibility(View.GONE);
        ImageView callerImage = v.callerImage;
        if ((callerImage).getVisibility() == View.VISIBLE)
            callerImage.setVisibility(View.GONE);
        TextView callerName = v.callerNameView;
        if ((callerName).getVisibility() == View.VISIBLE)
            callerName.setVisibility(View.GONE);

        TextView endRecall = v.messageView;
        if ((endRecall).getVisibility() == View.VISIBLE)
            endRecall.setVisibility(View.GONE);

        FrameLayout callHomeFrame = v.blurView;
        if ((callHomeFrame).getVisibility() == View.VISIBLE)
            callHomeFrame.setVisibility(View.GONE);

        FrameLayout frameLayout = v.fullCamFrame;
        if (frameLayout.getVisibility() == View.VISIBLE)
            frameLayout.setVisibility(View.GONE);
        // The full camera frame is emptied as it is hidden, and the small camera frame below is
        // emptied as it is shown.
        frameLayout.removeAllViews();
        if (v.endCallButton.getVisibility() == View.GONE)
            v.endCallButton.setVisibility(View.VISIBLE);
        FrameLayout videoPlayFrame = v.videoPlayFrame;
        if (videoPlayFrame.getVisibility() == View.GONE)
            videoPlayFrame.setVisibility(View.VISIBLE);
        VideoViewCustom videoPlay = v.videoPlayer;
        if (videoPlay.getVisibility() == View.GONE)
            videoPlay.setVisibility(View.VISIBLE);
        frameLayout = v.camFrame;
        if (frameLayout.getVisibility() == View.GONE)
            frameLayout.setVisibility(View.VISIBLE);
        frameLayout.removeAllViews();
        ImageView cancelRecall = v.cancelRecallButton;
        if (cancelRecall.getVisibility() == View.VISIBLE)
            cancelRecall.setVisibility(View.GONE);
        ImageView recall = v.recallButton;
        if (recall.getVisibility() == View.VISIBLE)
            recall.setVisibility(View.GONE);

        // A video that is already playing is not restarted, so a repeated tap keeps the current
        // position.
        if (videoPlay != null && !videoPlay.isPlaying()) {
            videoPlay.setVideoURI(Uri.fromFile(v.videoCacheFile));
            // The player is sized to the screen twice: through its own width and height fields and
            // through the surface holder's fixed size.
            videoPlay.height = v.screenHeight;
            videoPlay.width = v.screenWidth;
            videoPlay.getHolder().setFixedSize(v.screenWidth, v.screenHeight);
            videoPlay.start();
            // This listener replaces any earlier one, and it hands off to StopVideoTask when the
            // video ends.
            videoPlay.setOnCompletionListener(new VideoCompletionListener(v));
        }

        // The preview starts on the camera class for the API level, ModernVideoPlayer on 21 and
        // above. A null camera is skipped.
        if (Build.VERSION.SDK_INT >= 21) {
            ModernVideoPlayer modernCamera = v.modernCamera;
            if (modernCamera != null)
                modernCamera.startPreview();
        } else {
            LegacyVideoPlayer legacyCamera = v.legacyCamera;
            if (legacyCamera != null) {
                legacyCamera.startPreview();
            }
        }
    }
}
