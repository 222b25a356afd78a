/*
 * Plain defaults for a RecyclerView: a linear layout manager that recycles children on detach, no
 * item decoration and no item animator.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerDefaults {
    RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    /**
     * Static, so a subclass cannot replace it the way it can replace the instance methods.
     */
    @Nullable public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return null;
    }

    @Nullable public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }
}
