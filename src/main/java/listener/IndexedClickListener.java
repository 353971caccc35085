/*
 * Click handler that finishes the CallView it holds, which closes the call screen. Neither the
 * clicked view nor the stored index changes what happens.
 */
package listener;

import android.view.View;

import ry.chester.scary.call.video.chat.view.CallView;

/**
 * The call-ended screen's cancel button: closes the call screen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final CallView callView;

    public IndexedClickListener(int index, CallView callView) {
        this.index = index;
        this.callView = callView;
    }

    @Override
    public final void onClick(View v) {
        callView.finish();
    }
}
