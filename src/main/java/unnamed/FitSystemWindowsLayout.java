package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that fits the system windows and lets a listener adjust the insets first (for example
 * drop the top one).
 */
public class FitSystemWindowsLayout extends FrameLayout {
    private OnFitSystemWindowsListener listener;

    public FitSystemWindowsLayout(Context context) {
        super(context);
    }

    public FitSystemWindowsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (listener != null) {
            listener.onFitSystemWindows(insets);
        }
        return super.fitSystemWindows(insets);
    }
}
