/*
 * Fades a view in while it rises from a quarter of its height below its place. Integer division
 * means a height of 202 starts translationY at 50.
 */
package view.transition;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.BaseAnimation;

public final class FadeInFromBottom extends BaseAnimation {
    @Override
    public final void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "translationY", view.getHeight() / 4, 0));
    }
}
