package unnamed;

import android.graphics.Rect;

/**
 * Sees the system-window insets before a FitSystemWindowsLayout applies them; it may change them
 * in place.
 */
public interface OnFitSystemWindowsListener {
    void onFitSystemWindows(Rect insets);
}
