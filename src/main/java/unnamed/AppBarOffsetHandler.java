package unnamed;

import android.support.design.widget.AppBarLayout;

/**
 * An app bar offset listener whose subclasses handle each offset change in handleOffsetChange.
 */
public abstract class AppBarOffsetHandler implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        handleOffsetChange(appBarLayout, verticalOffset);
    }

    public abstract void handleOffsetChange(AppBarLayout appBarLayout, int verticalOffset);
}
