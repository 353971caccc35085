/*
 * Press feedback for the video button, identical to ChatButtonTouchListener: a 300 ms Pulse plays
 * on ACTION_DOWN, and other actions do nothing.
 */
package app.callchat.ui;

import android.view.MotionEvent;
import android.view.View;

import animation.AnimationBuilder;
import animation.AnimationType;

import ry.chester.scary.call.video.chat.view.GameView;

public final class VideoButtonTouchListener implements View.OnTouchListener {
    public VideoButtonTouchListener() {}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final View view = v;
        final MotionEvent event2 = event;
        int unusedFlag = GameView.UNUSED_FLAG;
        switch (event2.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AnimationBuilder b = new AnimationBuilder(AnimationType.Pulse);
                b.duration = 300L;
                b.play(view);
                break;
        }
        // False keeps the touch unconsumed, so GameVideoButtonListener still handles the click.
        return false;
    }
}
