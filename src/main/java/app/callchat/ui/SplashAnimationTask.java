/*
 * Delayed step posted by GameViewSetupTask: it reveals the splash image and plays a 600 ms
 * BounceInUp on it.
 */
package app.callchat.ui;

import android.view.View;

import animation.AnimationBuilder;
import animation.AnimationType;

import ry.chester.scary.call.video.chat.view.GameView;

public final class SplashAnimationTask implements Runnable {
    public final GameView gameView;

    public SplashAnimationTask(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void run() {
        final GameView gameView = this.gameView;
        // imageView must already be set; GameViewSetupTask looks it up before posting this task.
        gameView.imageView.setVisibility(View.VISIBLE);
        AnimationBuilder b = new AnimationBuilder(AnimationType.BounceInUp);
        b.duration = 600L;
        b.play(gameView.imageView);
    }
}
