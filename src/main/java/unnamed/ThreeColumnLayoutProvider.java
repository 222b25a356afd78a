/*
 * Static helpers that build the pieces of a three-column staggered grid: the layout manager, the
 * spacing decoration and a null animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.R;

abstract class ThreeColumnLayoutProvider {
    public static RecyclerView.LayoutManager createThreeColumnLayout() {
        // Three spans stacked vertically, so items fill columns and the list scrolls up and down.
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    public static RecyclerView.ItemDecoration createSquareDecoration(Context mContext) {
        Resources resource = mContext.getResources();
        // getDimension returns float pixels and the cast truncates, so 7.9 becomes 7.
        int spacePixels = (int) resource.getDimension(R.dimen.kuaishou_squre_space);
        return new StaggeredGridSpacingDecoration(spacePixels);
    }

    @Nullable
    public static RecyclerView.ItemAnimator createNullAnimator() {
        return null;
    }
}
