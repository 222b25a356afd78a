/*
 * Adds horizontal and top gaps to staggered-grid items, splitting the horizontal gap unevenly by
 * span so that span 0 and span 2 get no outer edge gap.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredGridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public StaggeredGridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items whose layout params are not staggered-grid params get no offsets from this
        // decoration.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Example with spacing 4: span 0 gets left 0 and right 8, span 2 gets left 8 and right
            // 0, any other span gets 4 on each side, and every item gets 12 on top.
            if (spanIndex == 0) {
                outRect.left = 0;
                outRect.right = spacing * 2;
            } else if (spanIndex == 2) {
                outRect.left = spacing * 2;
                outRect.right = 0;
            } else {
                outRect.left = spacing;
                outRect.right = spacing;
            }

            outRect.top = spacing * 3;
        }
    }
}
