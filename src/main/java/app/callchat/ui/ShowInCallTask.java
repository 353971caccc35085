package app.callchat.ui;

import android.view.View;

import ry.chester.scary.call.video.chat.view.CallView;

/**
 * Puts the audio call screen in the in-call state: only the end button shown, back blocked, and
 * the call timer counting in the message.
 */
public final class ShowInCallTask implements Runnable {
    public final int mode;
    public final CallView view;

    public ShowInCallTask(int mode, CallView view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        CallView v = view;
        v.callState = 2;
        v.backPressBlocked = true;
        v.acceptIncomingButton.setVisibility(View.GONE);
        v.endIncomingButton.setVisibility(View.GONE);
        v.cancelCallButton.setVisibility(View.GONE);
        v.recallButton.setVisibility(View.GONE);
        v.endCallButton.setVisibility(View.VISIBLE);
        if (v.callHandle != null) {
            v.handler.removeCallbacks(v.callHandle);
        }
        v.callHandle = new CallTimerTask(v);
        v.handler.post(v.callHandle);
    }
}
