/*
 * Fades a view in while it moves right from a quarter of its width to the left. A width of 301
 * starts translationX at -75.
 */
package view.transition;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.BaseAnimation;

public final class FadeInFromLeft extends BaseAnimation {
    @Override
    public final void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "translationX", -view.getWidth() / 4, 0));
    }
}
