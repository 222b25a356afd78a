/*
 * Shrinks ViewPager pages linearly toward 0.8 scale as they slide off center; pages at or beyond
 * one page away are not rescaled.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View view, float position) {
        float scaleFactor;

        if (position <= 0 && position > -1) {
            // For example, position -0.5 gives 0.2 × -0.5 + 1 = 0.9, and the mirrored branch gives
            // 0.9 at 0.5.
            scaleFactor = (1 - MIN_SCALE) * position + 1;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else if (position < 1 && position >= 0) {
            scaleFactor = 1 - (1 - MIN_SCALE) * position;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
