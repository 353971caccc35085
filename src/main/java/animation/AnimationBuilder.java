package animation;

import android.view.View;

/**
 * Plays an animation of the given type on a view for duration milliseconds.
 */
public final class AnimationBuilder {
    public final AnimationType type;
    public long duration = 1000L;

    public AnimationBuilder(AnimationType type) {
        this.type = type;
    }

    public BaseAnimation play(View view) {
        BaseAnimation animation;
        try {
            animation = type.animationClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        animation.play(view, duration);
        return animation;
    }
}
