/*
 * Static builders for the hot card list: a new linear layout manager, a ColorDividerDecoration
 * made from four colour resources, and a new CardItemAnimator on each call.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellatro.ad.R;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;

public abstract class HotCardListModule {

    static RecyclerView.LayoutManager provideLayoutManager(Context context) {
        // CrashCatcherLinearLayoutManager is used in place of a plain LinearLayoutManager. A new one
        // is made per call, because a layout manager can attach to only one RecyclerView.
        LinearLayoutManager layoutManager = new CrashCatcherLinearLayoutManager(context);
        // With this flag set, the manager recycles its children into the pool when the
        // RecyclerView detaches from the window.
        layoutManager.setRecycleChildrenOnDetach(true);
        return layoutManager;
    }

    @Nullable
    static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
        // The four drawables are resolved in this order through getDividerDrawable. A missing
        // resource throws Resources.NotFoundException before the decoration is built.
        return new ColorDividerDecoration(
                getDividerDrawable(context, R.color.divider_dark_bg),
                getDividerDrawable(context, R.color.divider_wide_bg),
                getDividerDrawable(context, R.color.divider_dark_bg_nt),
                getDividerDrawable(context, R.color.divider_wide_bg_nt));

    }

    static Drawable getDividerDrawable(Context context, int resId) {
        // Resolves the drawable through the context's Resources, without a theme argument.
        return context.getResources().getDrawable(resId);
    }

    @Nullable
    static RecyclerView.ItemAnimator provideItemAnimator() {
        return new CardItemAnimator();
    }
}
