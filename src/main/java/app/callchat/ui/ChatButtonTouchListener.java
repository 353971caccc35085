/*
 * Press feedback for the chat button: ACTION_DOWN plays a 300 ms Pulse animation on the touched
 * view, the same as ButtonTouchListener in a non-zero mode.
 */
package app.callchat.ui;

import android.view.MotionEvent;
import android.view.View;

import animation.AnimationBuilder;
import animation.AnimationType;

import ry.chester.scary.call.video.chat.view.GameView;

public final class ChatButtonTouchListener implements View.OnTouchListener {
    public ChatButtonTouchListener() {}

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

        // Returning false leaves the touch unconsumed, so ChatButtonClickListener still gets the
        // click.
        return false;
    }
}
