/*
 * Counts down from a duration in milliseconds to zero with a linear ValueAnimator. It reports the
 * remaining time on each frame through onAdTick and the finish through onEnd. It registers with
 * ActivityTracker and calls release when the given activity is destroyed; release cancels the
 * animator and drops the tracker. After release, start does nothing.
 */
package com.mob.adsdk.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import com.mob.tools.utils.ActivityTracker;

public final class CountDown {
	/**
	 * The length in milliseconds used when no duration is given.
	 */
	private static int defaultDuration = 5000;
	private ValueAnimator animator;
	private CountDown.onCountDownListener listener;
	private ActivityTracker activityTracker;
	private Activity activity;

	private ActivityTracker.Tracker tracker = new ActivityTracker.Tracker() {
		@Override
		public final void onStarted(Activity activity) {
		}

		/**
		 * 监听传入的Activity的销毁
		 */
		@Override
		public final void onDestroyed(Activity destroyedActivity) {
			// Only the activity passed to the constructor triggers release; destroy events from
			// other activities are ignored.
			if (destroyedActivity == activity) {
				MobAdLogger.i("onDestroyed this");
				release();
			}
		}

		@Override
		public final void onStopped(Activity activity) {
		}

		@Override
		public final void onSaveInstanceState(Activity activity,
				Bundle outState) {
		}

		@Override
		public final void onResumed(Activity activity) {
		}

		@Override
		public final void onPaused(Activity activity) {
		}

		@Override
		public final void onCreated(Activity activity,
				Bundle savedInstanceState) {
		}
	};

	public CountDown(Activity activity) {
		this.activityTracker = ActivityTracker.getInstance(activity);
		this.activityTracker.addTracker(this.tracker);
		this.activity = activity;
		setupAnimator(defaultDuration);
	}

	public CountDown(Activity activity, int duration) {
		this.activityTracker = ActivityTracker.getInstance(activity);
		this.activityTracker.addTracker(this.tracker);
		this.activity = activity;
		setupAnimator(duration);
	}

	/**
	 * Each field is nulled after cleanup, so a second call does nothing. Listeners are removed
	 * before cancel, so this cancel never reaches onEnd.
	 */
	public synchronized final void release() {
		if (this.activityTracker != null) {
			this.activityTracker.removeTracker(this.tracker);
			this.activityTracker = null;
		}
		if (this.animator != null) {
			this.animator.removeAllUpdateListeners();
			this.animator.removeAllListeners();
			this.animator.cancel();
			this.animator = null;
		}
	}

	public final void start() {
		// Skips the call after release, when animator is null, and while a run is already started
		// or running.
		if ((this.animator != null) && (!this.animator.isStarted())
				&& (!this.animator.isRunning())) {
			this.animator.start();
		}
	}

	private void setupAnimator(int duration) {
		// Values run from duration down to 0 over duration ms; with 5000, a tick halfway through
		// reports about 2500.
		this.animator = ValueAnimator.ofInt(new int[] { duration, 0 });
		this.animator.setDuration(duration);
		this.animator.setInterpolator(new LinearInterpolator());
		this.animator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public final void onAnimationUpdate(ValueAnimator animator) {
						int i = ((Integer) animator.getAnimatedValue())
								.intValue();
						// The listener field is read on each frame, so setListener may be called
						// after start.
						if (listener != null)
							listener.onAdTick(i);
					}
				});
		this.animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public final void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (listener != null)
					listener.onEnd();
			}
		});
	}

	public final void setListener(CountDown.onCountDownListener listener) {
		this.listener = listener;
	}

	public interface onCountDownListener {

		void onAdTick(long millisUntilFinished);

		void onEnd();
	}

}
