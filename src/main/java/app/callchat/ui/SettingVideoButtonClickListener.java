/*
 * Same camera check as GameVideoButtonListener, but from SettingView: VideoView opens only when
 * camera permission is already held.
 */
package app.callchat.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import ry.chester.scary.call.video.chat.view.SettingView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class SettingVideoButtonClickListener implements View.OnClickListener {
    public final SettingView settingView;

    public SettingVideoButtonClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View v) {
        SettingView settingView = this.settingView;
        settingView.getClass();
        int checkPermission = ContextCompat.checkSelfPermission(settingView, "android.permission.CAMERA");

        // -1 is PackageManager.PERMISSION_DENIED. The request goes out with code 100 and this
        // click opens nothing, so the user taps again after granting.
        if (checkPermission == -1) {
            ActivityCompat.requestPermissions(settingView, new String[]{"android.permission.CAMERA"}, 100);
        } else {
            settingView.startActivity(new Intent(settingView, VideoView.class));
        }
    }
}
