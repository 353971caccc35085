package animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * One view animation: prepare(View) fills animatorSet, play runs it.
 */
public abstract class BaseAnimation {
    public final AnimatorSet animatorSet = new AnimatorSet();

    public abstract void prepare(View view);

    public final void play(View view, long duration) {
        prepare(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
