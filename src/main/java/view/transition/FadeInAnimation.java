/*
 * Fades a view from fully transparent to opaque by adding one alpha animator to the inherited
 * animator set.
 */
package view.transition;

import android.animation.ObjectAnimator;
import android.view.View;

import animation.BaseAnimation;

public final class FadeInAnimation extends BaseAnimation {
    @Override
    public final void prepare(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
