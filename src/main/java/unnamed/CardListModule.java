/*
 * Static builders for the grid card list: a three-span grid layout, a spacing decoration and no
 * item animator.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class CardListModule {

    static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // With this flag set, the grid recycles its child views when the RecyclerView detaches
        // from the window.
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    @Nullable
    static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        return new GridSpacingItemDecoration(3, 3, 3);
    }

    // No item animation for this list.
    @Nullable
    static RecyclerView.ItemAnimator provideItemAnimator() {
        return null;
    }

}
