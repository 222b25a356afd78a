package unnamed;

import android.view.View;

/**
 * Binds a click listener to the FM bottom tab.
 */
public class FmTabClickBinder {

    private final View tab;

    public FmTabClickBinder(View tab) {
        this.tab = tab;
    }

    public void bind(View.OnClickListener listener) {
        if (tab != null) {
            tab.setOnClickListener(listener);
        }
    }
}
