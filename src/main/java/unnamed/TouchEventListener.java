/*
 * Callback receiving an int and a MotionEvent for touch handling.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(int i, MotionEvent motionEvent);
}
