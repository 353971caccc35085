/*
 * Image view that behaves exactly like AppCompatImageView, adding only the constructor that layout
 * XML inflation calls.
 */
package ry.chester.scary.call.video.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The caller's picture.
 */
public class CircleImageView extends AppCompatImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
