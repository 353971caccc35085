/*
 * Fades a view in while it moves left from a quarter of its width to the right. A width of 300
 * starts translationX at 75.
 */
package view.transition;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.BaseAnimation;

public final class FadeInFromRight extends BaseAnimation {
    @Override
    public final void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "translationX", view.getWidth() / 4, 0));
    }
}
