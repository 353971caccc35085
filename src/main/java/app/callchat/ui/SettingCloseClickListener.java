/*
 * Closes the settings screen by finishing its SettingView, which returns to the activity beneath
 * it in the back stack, such as GameView when opened from there.
 */
package app.callchat.ui;

import android.app.Activity;
import android.view.View;

import ry.chester.scary.call.video.chat.view.SettingView;

public final class SettingCloseClickListener implements View.OnClickListener {
    public final SettingView settingView;

    public SettingCloseClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View v) {
        Activity settingView = this.settingView;
        settingView.finish();
    }
}
