/*
 * Maps each animation name to the BaseAnimation subclass that AnimationBuilder creates by
 * reflection, so every class listed here needs a no-argument constructor.
 */
package animation;

import view.transition.FadeInAnimation;
import view.transition.FadeInFromBottom;
import view.transition.FadeInFromLeft;
import view.transition.FadeInFromRight;
import view.transition.FadeInSlideUp;

/**
 * The animations that AnimationBuilder can play.
 */
public enum AnimationType {
    Pulse(Pulse.class),
    BounceInUp(BounceInUp.class),
    FadeIn(FadeInAnimation.class),
    FadeInFromBottom(FadeInFromBottom.class),
    FadeInFromLeft(FadeInFromLeft.class),
    FadeInFromRight(FadeInFromRight.class),
    FadeInSlideUp(FadeInSlideUp.class);

    /**
     * If this class has no accessible no-argument constructor, AnimationBuilder.play throws
     * IllegalStateException.
     */
    public final Class<? extends BaseAnimation> animationClass;

    AnimationType(Class<? extends BaseAnimation> animationClass) {
        this.animationClass = animationClass;
    }
}
