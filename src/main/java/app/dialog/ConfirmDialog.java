/*
 * Title-less dialog built from the confirm layout. It only looks up the cancel and confirm buttons
 * and exposes them, and the caller attaches their click actions.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import ry.scary.clown.neighbor.video.chat.simulator.R;

/**
 * Asks whether to clear the chat; the caller wires both buttons.
 */
public final class ConfirmDialog extends Dialog {
    public final View cancelButton;
    public final View confirmButton;

    public ConfirmDialog(Context context) {
        super(context);
        // This must come before setContentView, or the platform throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);
    }
}
