package ry.chester.scary.call.video.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The round image buttons of the call screens.
 */
public class CircleButton extends AppCompatImageButton {
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
