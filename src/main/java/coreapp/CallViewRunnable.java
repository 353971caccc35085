package coreapp;

import android.view.View;

import ry.chester.scary.call.video.chat.view.CallView;

/**
 * Ends the audio call: stops the call audio and the timer, shows recall and cancel, hides the
 * banner container, then asks the ad controller to show an ad.
 */
public final class CallViewRunnable implements Runnable {
    public final CallView view;
    public final int mode;

    public CallViewRunnable(CallView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void run() {
        CallView v = view;
        v.callState = 3;
        v.backPressBlocked = false;
        if (v.playerHolder != null && v.playerHolder.mediaPlayer != null && v.playerHolder.mediaPlayer.isPlaying()) {
            v.playerHolder.mediaPlayer.stop();
        }
        if (v.callHandle != null) {
            v.handler.removeCallbacks(v.callHandle);
            v.callHandle = null;
        }
        v.acceptIncomingButton.setVisibility(View.GONE);
        v.endIncomingButton.setVisibility(View.GONE);
        v.endCallButton.setVisibility(View.GONE);
        v.recallButton.setVisibility(View.VISIBLE);
        v.cancelCallButton.setVisibility(View.VISIBLE);
        v.adLayout.setVisibility(View.GONE);
        v.playbackController.showAd();
    }
}
