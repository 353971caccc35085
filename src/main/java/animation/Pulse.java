package animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Scales the view up by a tenth and back.
 */
public final class Pulse extends BaseAnimation {
    @Override
    public final void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1f, 1));
    }
}
