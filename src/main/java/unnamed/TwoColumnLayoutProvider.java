/*
 * Static helpers for a two-column staggered grid: the layout manager, a uniform spacing decoration
 * and a null item animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.R;

abstract class TwoColumnLayoutProvider {
    public static RecyclerView.LayoutManager createTwoColumnLayout() {
        // Two vertical spans; StaggeredGridLayoutManager lets items of different heights sit
        // unevenly across the columns.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    public static RecyclerView.ItemDecoration createLeftRightDecoration(Context mContext) {
        Resources resource = mContext.getResources();
        // getDimension yields a float in pixels and the int cast truncates, so 12.6 becomes 12.
        int spacePixels = (int) resource.getDimension(R.dimen.kuaishou_left_right_space);
        return new StaggeredUniformSpacingDecoration(spacePixels);
    }

    @Nullable
    public static RecyclerView.ItemAnimator createNullAnimator() {
        return null;
    }
}
