/*
 * Opens the CallView screen from the settings screen with an explicit intent when tapped, leaving
 * the settings screen below it in the back stack.
 */
package app.callchat.ui;

import android.content.Intent;
import android.view.View;

import ry.chester.scary.call.video.chat.view.CallView;
import ry.chester.scary.call.video.chat.view.SettingView;

public final class StartCallClickListener implements View.OnClickListener {

    public final SettingView settingView;

    public StartCallClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View v) {
        settingView.startActivity(new Intent(settingView, CallView.class));
    }
}
