/*
 * Fills the inherited animator set so the view fades in while rising from one height below. It
 * passes a tenth above, dips a twentieth below and stops in place.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Rises in from below, overshoots a little and settles.
 */
public final class BounceInUp extends BaseAnimation {
    @Override
    public final void prepare(View view) {
        // Height is read at prepare time, so a view that is not yet laid out has height 0 and only
        // fades in.
        float height = view.getHeight();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", height, -height / 10, height / 20, 0));
    }
}
