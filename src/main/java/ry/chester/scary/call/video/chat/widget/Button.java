/*
 * Button that behaves exactly like AppCompatButton, adding only the constructor that layout XML
 * inflation calls.
 */
package ry.chester.scary.call.video.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's text button.
 */
public class Button extends AppCompatButton {
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
