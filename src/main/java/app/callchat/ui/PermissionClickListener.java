package app.callchat.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.AppActivity;
import app.permission.PermissionChecker;
import app.permission.PermissionRequester;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.VideoView;

/**
 * Mode 0 expects a ChatView and any other mode expects a VideoView. A mismatch throws
 * ClassCastException.
 */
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
                // Without camera permission, this click only requests it with code 100 and does
                // not open the video screen.
                if (PermissionChecker.checkPermission(c, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    PermissionRequester.requestPermissions(c, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    c.startActivity(new Intent(c, VideoView.class));
                }
                break;
            default:
                VideoView videoView = (VideoView) target;
                // On the video screen the same button restarts the call.
                videoView.restartCall();
                break;
        }
    }
}
