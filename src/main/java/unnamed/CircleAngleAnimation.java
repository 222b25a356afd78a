/*
 * Animates a YdCircleView's angle from its current value up to 360 degrees and tracks the time
 * left, so a paused run can resume from where it stopped.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.wellatro.news.ui.widgets.YdCircleView;

public class CircleAngleAnimation extends Animation {

    private YdCircleView circleView;
    private float startAngle;
    private float endAngle;
    private long remainingDuration;
    private AnimationListener listener;

    public CircleAngleAnimation(YdCircleView circleView) {
        this.attach(circleView);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float angle = startAngle + (endAngle - startAngle) * interpolatedTime;
        circleView.setAngle(angle);
        // Time left is (1 - t) × duration, e.g. 1000 ms at t = 0.25 leaves 750 ms.
        remainingDuration = (long) ((1.0f - interpolatedTime) * getDuration());
    }

    @Override
    public void setDuration(long durationMillis) {
        super.setDuration(durationMillis);
        remainingDuration = durationMillis;
    }

    public void pause() {
        if (circleView.getAnimation() == this) {
            // The listener is removed first so the end callback that cancel can fire does not
            // reach it.
            super.setAnimationListener(null);
            cancel();

            circleView.clearAnimation();
        }
    }

    /**
     * Resumes from the view's current angle toward the same end of 360; the overridden setDuration
     * also resets remainingDuration.
     */
    public void resume() {
        if (circleView == null || remainingDuration <= 0) {
            return;
        }
        // setup resume params
        setDuration(remainingDuration);
        startAngle = circleView.getAngle();
        super.setAnimationListener(listener);
        circleView.startAnimation(this);
    }

    public void attach(YdCircleView circleView) {
        if (circleView != null) {
            // record endAngle
            this.circleView = circleView;
            this.startAngle = circleView.getAngle();
            this.endAngle = 360.0f;
        }
    }

    @Override
    public void setAnimationListener(AnimationListener listener) {
        super.setAnimationListener(listener);
        // Kept so resume can attach the listener again after pause removed it.
        this.listener = listener;
    }

}
