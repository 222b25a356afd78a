/*
 * Callbacks for a view's touch start and end, attachment, click and finish.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface TouchHandler {
    void onTouchStart(MotionEvent event);

    void onTouchEnd(MotionEvent event);

    void onViewAttached(View view);

    void onClick(Context context);

    void onFinish();

}
