/*
 * Serves two taps, chosen by mode. Mode 0 dismisses the ConfirmDialog held as target. Any other
 * mode opens a fixed privacy page through an ACTION_VIEW intent started from the settings screen.
 * The target is a plain Object cast by mode, so it must match the mode.
 */
package app.callchat.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.ConfirmDialog;
import ry.chester.scary.call.video.chat.view.SettingView;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Dialog confirmDialog = (ConfirmDialog) target;
                confirmDialog.dismiss();
                break;
            default:
                SettingView k = (SettingView) target;
                k.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://privacy.example/home")));
                break;
        }
    }
}
