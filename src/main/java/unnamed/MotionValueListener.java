/*
 * Callback carrying an int, a MotionEvent, a float and a long.
 */
package unnamed;

import android.view.MotionEvent;

public interface MotionValueListener {
    void onMotionValue(int i, MotionEvent motionEvent, float f, long j);
}
