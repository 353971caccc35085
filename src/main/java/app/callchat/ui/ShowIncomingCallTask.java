package app.callchat.ui;

import android.view.View;

import app.ads.AdMobBannerHolder;
import app.ads.IronSourceBannerHolder;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.scary.clown.neighbor.video.chat.simulator.R;

/**
 * Puts the audio call screen in the incoming-call state: accept and decline shown, the rest
 * hidden, and an ads check scheduled. The caller starts the ringing.
 */
public final class ShowIncomingCallTask implements Runnable {
    public final int mode;
    public final CallView view;

    public ShowIncomingCallTask(int mode, CallView view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        CallView v = view;
        v.callState = 1;
        v.acceptIncomingButton.setVisibility(View.VISIBLE);
        v.endIncomingButton.setVisibility(View.VISIBLE);
        v.endCallButton.setVisibility(View.GONE);
        v.cancelCallButton.setVisibility(View.GONE);
        v.recallButton.setVisibility(View.GONE);
        v.callingMessage.setText(R.string.incoming_call);
        if (v.playbackController != null) {
            v.playbackController.scheduleCheck();
        }
        // The banner container comes back only when a banner has loaded.
        if (AdMobBannerHolder.loaded || IronSourceBannerHolder.loaded) {
            v.adLayout.setVisibility(View.VISIBLE);
        }
    }
}
