/*
 * Supplies the parts of a RecyclerView grid: a three-column vertical staggered layout, item
 * spacing read from a dimension resource, and a null item animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.R;

public abstract class GridLayoutModule {
    static RecyclerView.LayoutManager createLayoutManager(Context context) {
        // The context is not used; each call returns a new manager.
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    @Nullable
    static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        Resources resources = context.getResources();
        // getDimension returns pixels as a float, and the int cast truncates, so 7.8 px becomes 7.
        return new StaggeredGridSpacingDecoration((int) resources.getDimension(R.dimen.kuaishou_squre_space));
    }

    @Nullable
    static RecyclerView.ItemAnimator createNullItemAnimator() {
        return null;
    }
}
