/*
 * Checks that DraggableRecommendWeMediaContainerView hides when dragged upward, and that a later
 * show puts the recommendation child back at the top.
 */
package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DraggableRecommendWeMediaContainerViewTest {

    @Test
    public void aViewDraggedUpToHideItShowsAgainInItsPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DraggableRecommendWeMediaContainerView container = new DraggableRecommendWeMediaContainerView(activity);
        activity.setContentView(container);
        container.show();
        // Lets the show animation run its course before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View recommend = container.getChildAt(1);
        long down = SystemClock.uptimeMillis();
        // Down at y 300, moves to 250 and then 100, and up at 100, all at x 100. That is a
        // 200-pixel upward drag on the container.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            container.dispatchTouchEvent(MotionEvent.obtain(down, down, step[0], 100, step[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, container.getVisibility());

        container.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the second show and its animation, the second child must be laid out at top 0
        // again, not where the drag left it.
        assertEquals(0, recommend.getTop());
    }
}
