/*
 * Self-repeating call clock: each run shows the elapsed count as mm:ss, increments it, and reposts
 * itself one second later on the CallView's handler until it is removed from it.
 */
package app.callchat.ui;

import java.util.Locale;

import ry.chester.scary.call.video.chat.view.CallView;

public final class CallTimerTask implements Runnable {
    public final CallView callView;
    public long elapsedSeconds;

    public CallTimerTask(CallView callView) {
        this.callView = callView;
        this.elapsedSeconds = 0L;
    }

    @Override
    public final void run() {
        long elapsed = elapsedSeconds;
        // Hours are dropped: 3725 s gives 125 / 60 = 2 minutes and 5 seconds, shown as 02:05.
        long mins = elapsed % 3600 / 60;
        long secs = elapsed % 60;
        String str = String.format(Locale.US, "%02d:%02d", mins, secs);
        elapsedSeconds++;
        callView.callingMessage.setText(str);
        callView.handler.postDelayed(this, 1000L);
    }
}
