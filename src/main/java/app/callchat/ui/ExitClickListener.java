/*
 * Exit button handler selected by type. Type 0 stops a CallView's ringing and posts
 * CallViewRunnable(callView, 1), the same runnable CallPlaybackListener posts when the call audio
 * ends. Any other type closes a SplashView and ends the process.
 */
package app.callchat.ui;

import android.app.Activity;
import android.view.View;

import base.AppActivity;
import coreapp.CallViewRunnable;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.SplashView;

public final class ExitClickListener implements View.OnClickListener {
    public final int type;
    public final AppActivity target;

    public ExitClickListener(AppActivity target, int type) {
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
                Activity activity = (SplashView) target;
                int defaultValue = SplashView.DEFAULT_VALUE;
                activity.finish();
                // System.exit ends the whole process right after finish, so any lifecycle
                // callbacks still pending after finish may never run.
                System.exit(0);
        }
    }
}
