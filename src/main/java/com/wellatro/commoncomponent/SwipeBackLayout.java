/*
 * The layout moves its first child by changing that child's translationX. onInterceptTouchEvent
 * watches each gesture and starts a drag once the move is clearly rightward. From then on
 * onTouchEvent moves the child and, on release, either settles it back or calls slideOut. slideOut
 * notifies the listener and may finish the activity. Both touch methods share downX, dragging and
 * one VelocityTracker, so the velocity at release covers the whole gesture.
 */
package com.wellatro.commoncomponent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout whose content can be dragged to the right. Released past a third of the width (or flung
 * to the right) the content slides out, the listener hears onSwipeBack and, unless turned off with
 * setEnableFinishActivity(false), the activity finishes. Released earlier it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Decides where a swipe may start and hears when one has completed.
     */
    public interface OnSwipeBackListener {
        /**
         * Called when the slide-out animation ends, before the activity is finished.
         */
        void onSwipeBack();

        /**
         * @return true when a swipe may start from the touch at (x, y), in this layout's coordinates
         */
        boolean canSwipe(float x, float y);

        /**
         * @return true while no swipe may start at all
         */
        boolean isSwipeLocked();
    }

    private final int touchSlop;
    private final int minFlingVelocity;
    private OnSwipeBackListener listener;
    private boolean enableFinishActivity = true;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private boolean swipeAllowed;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Flings must reach eight times the system's minimum fling speed, so a short drag
        // completes only on a fast flick.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    /**
     * @param enable false to leave the activity open after a completed swipe; the listener still
     *               hears onSwipeBack
     */
    public void setEnableFinishActivity(boolean enable) {
        enableFinishActivity = enable;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Decided once per gesture on the down event. With no listener any touch may start
                // a swipe, and without a child there is nothing to move.
                swipeAllowed = swipeEnabled && getChildCount() > 0
                        && (listener == null || (!listener.isSwipeLocked() && listener.canSwipe(downX, downY)));
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A clearly horizontal drag to the right starts the swipe.
                if (swipeAllowed && dx > touchSlop && dx > Math.abs(dy) * 2) {
                    dragging = true;
                    // downX moves to where the drag starts, so the content follows the finger from
                    // here rather than jumping by the slop distance.
                    downX = ev.getX();
                }
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures that ended before any drag get here, because once dragging is true
                // later events go to onTouchEvent instead.
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children, which receive
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drag under way the touch gets FrameLayout's normal handling.
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        View content = getChildAt(0);
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so the content never moves left of its resting place.
                content.setTranslationX(Math.max(0, event.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocity = 0;
                if (velocityTracker != null) {
                    // 1000 gives pixels per second, the unit of minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getXVelocity();
                }
                dragging = false;
                recycleVelocityTracker();
                // A cancel always settles back. Example: on a 1080 px wide layout the content must
                // be past 360 px, or moving right faster than minFlingVelocity.
                boolean complete = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (content.getTranslationX() > getWidth() / 3f || velocity > minFlingVelocity);
                if (complete) {
                    slideOut(content);
                } else {
                    // Clearing the listener keeps an earlier slideOut listener from firing when
                    // this settle ends.
                    content.animate().translationX(0).setListener(null).start();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void slideOut(final View content) {
        content.animate().translationX(getWidth()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first so this listener does not run again on the child's later
                // animations.
                content.animate().setListener(null);
                if (listener != null) {
                    listener.onSwipeBack();
                }
                Activity activity = findActivity(getContext());
                if (enableFinishActivity && activity != null) {
                    activity.finish();
                    // No transition, so the page does not play a second exit animation after it
                    // has already slid out.
                    activity.overridePendingTransition(0, 0);
                } else {
                    // When the activity stays open, the content returns to its place at once,
                    // ready for another swipe.
                    content.setTranslationX(0);
                }
            }
        }).start();
    }

    /**
     * Created lazily on the first event and fed from both touch methods, so one tracker spans the
     * intercept and drag phases.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Walks the ContextWrapper chain, since the view's context may wrap the activity. It returns
     * null when no activity is found, and then a completed swipe only resets the content.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
