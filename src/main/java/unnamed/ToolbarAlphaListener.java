package unnamed;

import android.support.design.widget.AppBarLayout;

/**
 * Turns the app bar's offset into the alpha of the expanded header: 1 while fully expanded, 0
 * once fully collapsed.
 */
public abstract class ToolbarAlphaListener implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float alpha = range == 0 ? 1.0f : 1.0f - Math.abs(verticalOffset) / (float) range;
        onAlphaChanged(alpha);
    }

    public abstract void onAlphaChanged(float alpha);
}
