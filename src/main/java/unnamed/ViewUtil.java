package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Where a view is on the screen.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Whether the view is shown and some part of it is on the screen. */
    public static boolean isVisibleOnScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
