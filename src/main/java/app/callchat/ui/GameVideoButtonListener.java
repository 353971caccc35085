/*
 * Opens VideoView from GameView once camera permission is held; without it, the click only asks
 * for the permission.
 */
package app.callchat.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import ry.chester.scary.call.video.chat.view.GameView;
import ry.chester.scary.call.video.chat.view.VideoView;

public final class GameVideoButtonListener implements View.OnClickListener {
    public final GameView gameView;

    public GameVideoButtonListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View v) {
        GameView gameView = this.gameView;
        int unusedFlag = GameView.UNUSED_FLAG;
        gameView.getClass();
        int checkPermission = ContextCompat.checkSelfPermission(gameView, "android.permission.CAMERA");

        // -1 is PackageManager.PERMISSION_DENIED. The answer to request code 100 goes to the
        // activity's onRequestPermissionsResult, and this click ends without opening VideoView, so
        // a later tap opens it once the grant exists.
        if (checkPermission == -1) {
            ActivityCompat.requestPermissions(gameView, new String[]{"android.permission.CAMERA"}, 100);
        } else {
            gameView.startActivity(new Intent(gameView, VideoView.class));
        }
    }
}
