package com.wellatro.news.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

/** Fades views in and out (an address bar, a tip) and puts them back to hidden at once. */
public class AnimationUtil {

    private static final long DURATION = 300L;

    /** The pace of a fade; NONE is an even pace. */
    public enum InterpolatorType {
        NONE
    }

    private static TimeInterpolator interpolator(InterpolatorType type) {
        return new LinearInterpolator();
    }

    /** Makes the view visible and fades it in; the listener, if any, hears the fade. */
    public static void showAnimated(View view, long duration, Animator.AnimatorListener listener,
                                    InterpolatorType type) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator(type))
                .setListener(listener).start();
    }

    /** Fades the view out, then hides it (GONE); the listener, if any, hears the fade. */
    public static void hideAnimated(final View view, long duration,
                                    final Animator.AnimatorListener listener, InterpolatorType type) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator(type))
                .setListener(new AnimatorListenerAdapter() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                        if (listener != null) {
                            listener.onAnimationCancel(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!cancelled) {
                            view.setVisibility(View.GONE);
                            view.setAlpha(1f);
                        }
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                    }
                }).start();
    }

    public static void animateIn(View view) {
        showAnimated(view, DURATION, null, InterpolatorType.NONE);
    }

    public static void animateOut(View view) {
        hideAnimated(view, DURATION, null, InterpolatorType.NONE);
    }

    public static void showView(View view) {
        animateIn(view);
    }

    public static void hideView(View view) {
        animateOut(view);
    }

    public static void showWithAnimation(View view) {
        animateIn(view);
    }

    public static void hideWithAnimation(View view) {
        animateOut(view);
    }

    /** Stops any fade and hides the view at once. */
    public static void hideWithoutAnimation(View view) {
        view.animate().cancel();
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
    }

    public static void resetView(View view) {
        hideWithoutAnimation(view);
    }
}
