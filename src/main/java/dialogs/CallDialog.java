package dialogs;

import android.app.Dialog;
import android.view.Window;

import app.callchat.ui.DialogClickListener;
import base.AppActivity;

import ry.scary.clown.neighbor.video.chat.simulator.R;

/**
 * Tells that the call data could not be loaded; its button restarts the app from the splash
 * screen.
 */
public final class CallDialog extends Dialog {
    public final AppActivity activity;

    public CallDialog(AppActivity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call);
        setCancelable(false);
        findViewById(R.id.dialog_button).setOnClickListener(new DialogClickListener(1, this));
    }
}
