/*
 * Touch feedback for buttons, chosen by a mode fixed at construction. Mode 0 tints the pressed
 * background and clears the tint on release. Any other mode plays a 300 ms Pulse animation on
 * press. It never consumes the event, so the view's click listener still fires.
 */
package app.callchat.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import aiml.Chat;
import animation.AnimationBuilder;
import animation.AnimationType;

import ry.chester.scary.call.video.chat.view.ChatView;
import ry.chester.scary.call.video.chat.view.GameView;

public final class ButtonTouchListener implements View.OnTouchListener {
    /**
     * 0 selects the tint feedback; every other value, such as the 1 used by GameViewSetupTask,
     * selects the pulse.
     */
    public final int mode;

    public ButtonTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                Chat bot = ChatView.bot;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Mode 0 tints the background while pressed and clears the tint on
                        // ACTION_UP or ACTION_CANCEL. Other actions return early without
                        // invalidating.
                        int color = Color.rgb(203, 255, 120);
                        // SRC_ATOP paints the colour only over the drawable's own pixels, so its
                        // shape and transparency are kept.
                        v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        break;

                    default:
                        return false;
                }

                v.invalidate();
                // False leaves the event unconsumed, so the normal click handling runs after the
                // feedback.
                return false;
            }
            default:
                int unusedFlag = GameView.UNUSED_FLAG;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimationBuilder b = new AnimationBuilder(AnimationType.Pulse);
                        b.duration = 300L;
                        b.play(v);
                }

                return false;
        }
    }
}
