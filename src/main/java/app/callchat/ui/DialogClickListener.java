/*
 * Click handler with two jobs chosen by kind. Kind 0 opens a fixed web page from a SettingView
 * through an ACTION_VIEW intent. Any other kind closes a CallDialog and its host activity and
 * restarts the app from SplashView.
 */
package app.callchat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialogs.CallDialog;

import ry.chester.scary.call.video.chat.view.SettingView;
import ry.chester.scary.call.video.chat.view.SplashView;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * A SettingView for kind 0 and a CallDialog otherwise; the cast fails for any other pairing.
     */
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Context settingView = (SettingView) target;
                settingView.getClass();
                settingView.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://policy.example")));
                return;
            }
            default:
                CallDialog dialogInterface = (CallDialog) target;
                // The dialog is dismissed before its host activity finishes, so its window is not
                // left attached to a finishing activity.
                dialogInterface.dismiss();
                dialogInterface.activity.finish();
                Intent i = new Intent(dialogInterface.activity, SplashView.class);
                // FLAG_ACTIVITY_CLEAR_TASK, which needs FLAG_ACTIVITY_NEW_TASK: restart from the
                // splash screen
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogInterface.activity.startActivity(i);
        }
    }
}
