/*
 * Builds the RecyclerView parts for the keyword list: a two-span grid layout manager whose span
 * sizes come from the adapter, a spacing decoration with divider drawables, and an item animator.
 * The factories call these static methods. The layout manager and the decoration depend on each
 * other, because the decoration adds spacing only to items that the adapter sizes as one span.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.R;

public abstract class KeywordRecyclerHelper {


    static RecyclerView.LayoutManager createLayoutManager(Context context, final NewsAdapter adapter) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // Child views are recycled when the RecyclerView is detached from its window.
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        if (adapter instanceof SpanSizeProvider) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup asks the adapter at layout time, so span sizes follow the
                    // adapter's current items.
                    return ((SpanSizeProvider) adapter).getSpanSize(position);
                }
            });
        }
        return gridLayoutManager;
    }

    @Nullable
    static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        Resources resources = context.getResources();
        // The cast drops any fraction; for example, 15.7 pixels becomes 15.
        int kuaishou_left_right_space = (int) resources.getDimension(R.dimen.kuaishou_left_right_space);

        // The four drawables are loaded from color resources in the order in which the
        // ColorDividerDecoration constructor takes them.
        GridSpanItemDecoration decoration = new GridSpanItemDecoration(kuaishou_left_right_space,
                loadDrawable(context, com.wellatro.ad.R.color.divider_dark_bg),
                loadDrawable(context, com.wellatro.ad.R.color.divider_wide_bg),
                loadDrawable(context, com.wellatro.ad.R.color.divider_dark_bg_nt),
                loadDrawable(context, com.wellatro.ad.R.color.divider_wide_bg_nt)
        );
        return decoration;
    }

    static Drawable loadDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    @Nullable
    static RecyclerView.ItemAnimator createItemAnimator() {
        CardItemAnimator animator = new CardItemAnimator();
        // With this set, item change notifications run no change animation.
        animator.setSupportsChangeAnimations(false);
        return animator;
    }
}
