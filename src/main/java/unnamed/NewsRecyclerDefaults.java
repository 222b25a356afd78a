/*
 * Holds the news list's default RecyclerView parts as static helpers for the News*Provider
 * factories: a recycling linear layout manager, a divider decoration built from four drawables,
 * and a card animator without change animations.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellatro.ad.R;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;

public abstract class NewsRecyclerDefaults {
    static RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new CrashCatcherLinearLayoutManager(context);
        // Children are recycled into the pool when the RecyclerView detaches from its window,
        // instead of staying with the layout manager.
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    @Nullable static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        // The four drawables are passed in this order; swapping them changes which color
        // ColorDividerDecoration receives for each of its parameters.
        return new ColorDividerDecoration(
                resolveDrawable(context, R.color.divider_dark_bg),
                resolveDrawable(context, R.color.divider_wide_bg),
                resolveDrawable(context, R.color.divider_dark_bg_nt),
                resolveDrawable(context, R.color.divider_wide_bg_nt)
        );
    }

    static Drawable resolveDrawable(Context context, int colorId) {
        // For a color resource id, getDrawable yields a ColorDrawable of that color.
        return context.getResources().getDrawable(colorId);
    }

    @Nullable static RecyclerView.ItemAnimator createItemAnimator() {
        CardItemAnimator itemAnimator = new CardItemAnimator();
        // With change animations off, an item change reuses the same ViewHolder instead of
        // animating between old and new views.
        itemAnimator.setSupportsChangeAnimations(false);
        return itemAnimator;
    }
}
