/*
 * Drives the floating ad's entrance animation. First the content view is held at a scale that
 * makes its height match the screen. Then it shrinks back to normal size while a point moves from
 * the origin toward the target, with each step handed to the callback. playExpandAnimation also
 * prepares a separate shrink-and-move set, which setState starts when a state change cuts the
 * first phase short outside dismiss mode. The flags animating, skipNextEnd and dismissMode are
 * shared between setState and the animator listeners, and results are published through
 * FloatingAdState flags, an EventBus event and the callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

public class FloatingAdAnimator {

    private AnimationCallback listener;

    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    private int state = FloatingAdState.STATE_IDLE;

    /**
     * True only while the first, hold-at-full-scale phase runs. setState uses it to decide whether
     * the show set can still be interrupted.
     */
    private boolean animating;
    /**
     * Set just before setState ends the show set, so the translate end handler treats that end as
     * forced and skips the finished callback.
     */
    private boolean skipNextEnd;
    /**
     * True only when the last state set was STATE_DISMISSING. Read by each end handler.
     */
    private boolean dismissMode;

    private PointF anchorPoint;

    public void setListener(AnimationCallback listener) {
        this.listener = listener;
    }

    public void setAnchorPoint(PointF anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    public void setState(int state) {
        this.state = state;
        if (state == FloatingAdState.STATE_DISMISSING) {
            dismissMode = true;
        } else {
            dismissMode = false;
        }

        // Once the second phase has begun, animating is false, so a state change only updates the
        // flags and the running animation plays on.
        if (showAnimator != null && showAnimator.isRunning() && animating) {
            // Ending the set also finishes the translate animator, so its end handler must already
            // see skipNextEnd.
            skipNextEnd = true;
            showAnimator.end();
            // Outside dismiss mode, the view still shrinks into place through the separate hide
            // set. When dismissing, no further animation runs.
            if (!dismissMode && hideAnimator != null) {
                hideAnimator.start();
            }
        }
    }

    public void playExpandAnimation(View contentView, float translateToX, float translateToY, int expandDuration, int collapseDuration) {
        if (contentView != null) {
            // Built first so hideAnimator exists before the show set can be interrupted. The pivot
            // it sets is replaced just below.
            buildCollapseAnimation(contentView, translateToX, translateToY, collapseDuration);

            int height = contentView.getLayoutParams().height;
            float scaleY = DisplayUtils.getScreenSize().y;
            // Example: a view 500 pixels high on a screen 2000 pixels high gives scaleRatio 4. The
            // layout height must be a positive pixel size; zero or a negative value gives an
            // infinite or negative ratio.
            float scaleRatio = (float) scaleY / height;
            int X = DisplayUtils.getScreenWidth() / 2;

            contentView.setPivotX(X);

            // Animates from scaleRatio to scaleRatio, so this phase only holds the enlarged size
            // for expandDuration. Its listener marks where the phase starts and ends.
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(contentView, View.SCALE_X, scaleRatio, scaleRatio);
            scaleX1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    if (!dismissMode) {
                        FloatingAdState.getInstance().setFloatingVisible(true);
                    }

                    // Posted when the hold phase ends, before the shrink-and-move phase starts, in
                    // dismiss mode too.
                    EventBus.getDefault().post(new AdEvent(AdEvent.ANIMATION_END));
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(contentView, View.SCALE_Y, scaleRatio, scaleRatio);

            scaleX1.setDuration(expandDuration);
            scaleY1.setDuration(expandDuration);

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(contentView, View.SCALE_X, scaleRatio, 1f);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(contentView, View.SCALE_Y, scaleRatio, 1f);

            scaleX2.setDuration(collapseDuration);
            scaleY2.setDuration(collapseDuration);

            ValueAnimator translateAnimator = ValueAnimator.ofObject(new PointFEvaluator(),
                    new PointF(0.f, 0.f), new PointF(translateToX, translateToY));
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (listener != null) {
                        listener.onValueUpdated(animation);
                    }
                }
            });
            translateAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A forced end from setState skips the finished callback. The buoy is hidden
                    // here only when dismissing; otherwise hideAnimator runs next and hides it at
                    // its own end.
                    if (skipNextEnd) {
                        skipNextEnd = false;
                        if (dismissMode) {
                            FloatingAdState.getInstance().setBuoyVisible(false);
                        }
                    } else {
                        FloatingAdState.getInstance().setBuoyVisible(false);
                        if (listener != null) {
                            listener.onAnimationFinished(dismissMode);
                        }
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translateAnimator.setDuration(collapseDuration);

            showAnimator = new AnimatorSet();
            showAnimator.play(scaleX1).with(scaleY1);
            // Phase two starts only after scaleX1 ends. scaleY1 has the same duration, so both
            // scales reach the enlarged hold together.
            showAnimator.play(translateAnimator).with(scaleX2).with(scaleY2).after(scaleX1);
            showAnimator.start();
        }
    }

    private void buildCollapseAnimation(View contentView, float translateToX, float translateToY, int collapseDuration) {
        if (contentView != null) {
            int height = contentView.getLayoutParams().height;
            float scaleY = DisplayUtils.getScreenSize().y;
            float scaleRatio = (float) scaleY / height;

            // Example: a screen 1080 pixels wide with scaleRatio 4 gives a pivot of 270.
            contentView.setPivotX(DisplayUtils.getScreenWidth() / scaleRatio);

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(contentView, View.SCALE_X, scaleRatio, 1f);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(contentView, View.SCALE_Y, scaleRatio, 1f);

            scaleX2.setDuration(collapseDuration);
            scaleY2.setDuration(collapseDuration);

            ValueAnimator translateAnimator = ValueAnimator.ofObject(new PointFEvaluator(),
                    new PointF(0.f, 0.f), new PointF(translateToX, translateToY));
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (listener != null) {
                        listener.onValueUpdated(animation);
                    }
                }
            });
            translateAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    FloatingAdState.getInstance().setBuoyVisible(false);
                    if (listener != null) {
                        listener.onAnimationFinished(dismissMode);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            translateAnimator.setDuration(collapseDuration);

            hideAnimator = new AnimatorSet();
            // Built but not started here; only setState starts it.
            hideAnimator.play(translateAnimator).with(scaleX2).with(scaleY2);
        }
    }

    class PointFEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return evaluatePoint(fraction, (PointF) startValue, (PointF) endValue);
        }


        public PointF evaluatePoint(float t, PointF start, PointF end) {
            // The end value given to the animator is used only when no anchor point is set;
            // otherwise the path heads to the anchor. Example: start (0, 0), anchor (300, 600) and
            // t 0.5 give (150, 300).
            float anchorX = anchorPoint == null ? end.x : anchorPoint.x;
            float anchorY = anchorPoint == null ? end.y : anchorPoint.y;

            PointF result = new PointF();
            result.x = start.x + t * (anchorX - start.x);//x方向的移动轨迹为直线
            result.y = start.y + t * (anchorY - start.y);//y方向移动轨迹为直线
            return result;
        }
    }

    public interface AnimationCallback {
        /**
         * The animator's current value is a PointF produced by PointFEvaluator.
         */
        void onValueUpdated(ValueAnimator valueAnimator);

        /**
         * isDismiss carries dismissMode as it stood when the translate animation ended.
         */
        void onAnimationFinished(boolean isDismiss);
    }
}
