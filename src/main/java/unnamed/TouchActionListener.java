/*
 * Callback that passes an int together with a MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchActionListener {
    void onTouchAction(int i, MotionEvent motionEvent);
}
