/*
 * Serves two buttons, chosen by mode. In mode 0, on the chat screen, it opens VideoView when the
 * camera permission is granted and otherwise requests the permission with code 100. Any other mode
 * restarts the call on the video screen. When the permission has to be requested, this tap does
 * not open the video screen itself.
 */
package app.callchat.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import base.AppActivity;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final AppActivity target;

    public PermissionClickListener(AppActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ChatView c = (ChatView) target;
                if (ContextCompat.checkSelfPermission(c, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // Request code 100 is passed back to the chat screen's permission-result
                    // callback to identify this request.
                    ActivityCompat.requestPermissions(c, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    c.startActivity(new Intent(c, VideoView.class));
                }
                break;
            default:
                VideoView videoView = (VideoView) target;
                videoView.restartCall();
                break;
        }
    }
}
