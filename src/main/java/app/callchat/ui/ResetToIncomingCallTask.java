/*
 * Puts the video screen back into its incoming-call layout and state. It unlocks interaction, sets
 * callState 1, shows the answer controls, caller details, message, blur and full camera frame, and
 * hides the end-call button, video area, small camera frame and recall buttons. It then starts
 * ringing, stops the camera preview for the running API level, schedules the call helper check and
 * may show the ad container. ShowVideoPlaybackTask flips most of the same views the other way.
 * Since it changes views, it must run on the UI thread.
 */
package app.callchat.ui;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import camera.ModernVideoPlayer;
import camera.LegacyVideoPlayer;
import app.ads.AdMobBannerHolder;
import app.ads.IronSourceBannerHolder;

import ry.chester.scary.call.video.chat.view.VideoView;
import ry.chester.scary.call.video.chat.widget.VideoViewCustom;
import ry.scary.clown.neighbor.video.chat.simulator.R;

public final class ResetToIncomingCallTask implements Runnable {
    public final VideoView videoView;

    public ResetToIncomingCallTask(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        VideoView videoView = this.videoView;
        boolean skip = false;
        // interactionLocked is false in this layout, while ShowVideoPlaybackTask sets it to true
        // during playback.
        videoView.interactionLocked = skip;
        // callState 1 goes with this layout, and ShowVideoPlaybackTask sets 2.
        videoView.callState = 1;
        ImageButton endCall = videoView.acceptButton;
        // Each view is changed only when its visibility differs. Running this on a screen already
        // reset changes only the text, the frames' children, ringing, the preview and the check.
        if (endCall.getVisibility() == View.GONE)
            endCall.setVisibility(View.VISIBLE);
        endCall = videoView.declineButton;
        if ((endCall).getVisibility() == View.GONE)
            endCall.setVisibility(View.VISIBLE);
        ImageView callerImage = videoView.callerImage;
        if ((callerImage).getVisibility() == View.GONE)
            callerImage.setVisibility(View.VISIBLE);
        TextView callerName = videoView.callerNameView;
        if ((callerName).getVisibility() == View.GONE)
            callerName.setVisibility(View.VISIBLE);
        TextView endRecall = videoView.messageView;
        if ((endRecall).getVisibility() == View.GONE)
            endRecall.setVisibility(View.VISIBLE);
        endRecall.setText(videoView.getResources().getString(R.string.incoming_call));
        FrameLayout callHomeFrame = videoView.blurView;
        if ((callHomeFrame).getVisibility() == View.GONE)
            callHomeFrame.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = videoView.fullCamFrame;
        if (frameLayout.getVisibility() == View.GONE)
            frameLayout.setVisibility(View.VISIBLE);
        // The full camera frame stays visible but is emptied, so any view previously added to it
        // is removed.
        frameLayout.removeAllViews();
        if (videoView.endCallButton.getVisibility() == View.VISIBLE)
            videoView.endCallButton.setVisibility(View.GONE);
        FrameLayout videoPlayFrame = videoView.videoPlayFrame;
        if (videoPlayFrame.getVisibility() == View.VISIBLE)
            videoPlayFrame.setVisibility(View.GONE);

        VideoViewCustom videoPlay = videoView.videoPlayer;
        if (videoPlay.getVisibility() == View.VISIBLE)
            videoPlay.setVisibility(View.GONE);

        frameLayout = videoView.camFrame;
        if (frameLayout.getVisibility() == View.VISIBLE)
            frameLayout.setVisibility(View.GONE);
        // The small camera frame is emptied as well as hidden.
        frameLayout.removeAllViews();

        ImageView cancelRecall = videoView.cancelRecallButton;
        if (cancelRecall.getVisibility() == View.VISIBLE)
            cancelRecall.setVisibility(View.GONE);

        ImageView recall = videoView.recallButton;
        if (recall.getVisibility() == View.VISIBLE)
            recall.setVisibility(View.GONE);

        // Ringing starts before the camera preview is stopped.
        videoView.startRinging();

        // The camera class is chosen by API level: ModernVideoPlayer on 21 and above,
        // LegacyVideoPlayer below. Either may be null, and a null one is skipped.
        if (Build.VERSION.SDK_INT >= 21) {
            ModernVideoPlayer modernCamera = videoView.modernCamera;
            if (modernCamera != null)
                modernCamera.stopPreview();
        } else {
            LegacyVideoPlayer legacyCamera = videoView.legacyCamera;
            if (legacyCamera != null) {
                legacyCamera.stopPreview();
            }
        }

        if (videoView.callHelper != null)
            videoView.callHelper.scheduleCheck();

        FrameLayout adContainer = videoView.adContainer;
        // The ad container is shown only when one of the two banner holders reports loaded. It is
        // never hidden here.
        if (adContainer.getVisibility() == View.GONE && (AdMobBannerHolder.loaded || IronSourceBannerHolder.loaded)) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }
}
