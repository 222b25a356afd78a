/*
 * Sets a view's padding, and does nothing when the view is null, so callers need no null check.
 */
package unnamed;

import android.view.View;

/**
 * Small view helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }
}
