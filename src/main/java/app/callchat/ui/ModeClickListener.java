/*
 * Click handler selected by type. Type 0 ends a CallView the same way ExitClickListener does, by
 * stopping the ringing and posting CallViewRunnable(callView, 1). Any other type starts the
 * SplashView download.
 */
package app.callchat.ui;

import android.view.View;

import base.AppActivity;
import coreapp.CallViewRunnable;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.SplashView;

public final class ModeClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be a CallView for type 0 and a SplashView otherwise; the cast fails for any other
     * pairing.
     */
    public final AppActivity target;

    public ModeClickListener(AppActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                CallView callView = (CallView) target;
                int stateIdle = CallView.STATE_IDLE;
                callView.stopRinging();
                callView.runOnUiThread(new CallViewRunnable(callView, 1));
                return;
            }
            default:
                SplashView splashView = (SplashView) target;
                int defaultValue = SplashView.DEFAULT_VALUE;
                splashView.startDownload();
        }
    }
}
