/*
 * Static builders for the staggered two-column list: a vertical layout manager, a uniform spacing
 * decoration, and no item animator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.wellatro.news.R;

public abstract class StaggeredRecyclerHelper {

    public static RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        Resources resources = context.getResources();
        // The cast to int drops any fraction; for example, 15.7 pixels becomes 15.
        int kuaishou_left_right_space = (int) resources.getDimension(R.dimen.kuaishou_left_right_space);
        return new StaggeredUniformSpacingDecoration(kuaishou_left_right_space);
    }


    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        // No animator is built, so callers receive null for this list.
        return null;
    }
}
