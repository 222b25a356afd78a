/*
 * Supplies easing curves for animations: a linear curve and an accelerate/decelerate pair built on
 * the platform interpolators, each shared as a static instance and looked up by numeric id through
 * forId. Subclasses map a time fraction through accelerate and decelerate, and getSpeedFactor lets
 * a curve scale speed at an intermediate offset, with no scaling by default.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Describes animation speeds.
 */
public abstract class Easing {

    public static final Easing ACCELERATE_DECELERATE = new AccelerateDecelerateEasing();
    public static final Easing LINEAR = new LinearEasing();

    /**
     * Only ids 0 and 1 are accepted; any other id throws IllegalArgumentException.
     */
    public static Easing forId(int speedId) {
        switch (speedId) {
            case 0:
                return ACCELERATE_DECELERATE;
            case 1:
                return LINEAR;
            default:
                throw new IllegalArgumentException("Unknown id: " + speedId);
        }
    }

    public abstract float accelerate(float time);

    public abstract float decelerate(float time);

    public float getSpeedFactor(float intermediateOffset) {
        return 1f;
    }

    public static class LinearEasing extends Easing {

        @Override
        public float accelerate(float time) {
            return time;
        }

        @Override
        public float decelerate(float time) {
            return time;
        }

    }

    public static class AccelerateDecelerateEasing extends Easing {
        private final Interpolator accelerateInterpolator;
        private final Interpolator decelerateInterpolator;

        public AccelerateDecelerateEasing() {
            // The default power of 3 is passed to both interpolators.
            this(3.0f);
        }

        public AccelerateDecelerateEasing(float power) {
            this.accelerateInterpolator = new AccelerateInterpolator(power);
            this.decelerateInterpolator = new DecelerateInterpolator(power);
        }

        @Override
        public float accelerate(float time) {
            return accelerateInterpolator.getInterpolation(time);
        }

        @Override
        public float decelerate(float time) {
            return decelerateInterpolator.getInterpolation(time);
        }

        @Override
        public float getSpeedFactor(float intermediateOffset) {
            // With power 3 at offset 0.5, accelerate is 0.015625 and decelerate 0.984375, so the
            // factor is 1 / 1.96875, about 0.51; at offsets 0 and 1 the factor is 1.
            return 1 / (1 - accelerate(intermediateOffset) + decelerate(intermediateOffset));
        }
    }

}
