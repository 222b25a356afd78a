/*
 * Converts an app bar's vertical offset into a fraction of its total scroll range for
 * onOffsetFraction, reporting 0 when the range is zero so nothing is divided by it.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarOffsetListener extends AppBarOffsetHandler {
    @Override
    public void handleOffsetChange(AppBarLayout appBarLayout, int verticalOffset) {
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        if (totalScrollRange == 0) {
            onOffsetFraction(0);
        } else {
            // Range 200 with offset -50 gives 150 / 200 = 0.75; offset 0 gives 1 and offset -200
            // gives 0.
            float offsetFraction = (verticalOffset + totalScrollRange) / totalScrollRange;
            onOffsetFraction(offsetFraction);
        }
    }

    public abstract void onOffsetFraction(float offsetFraction);
}
