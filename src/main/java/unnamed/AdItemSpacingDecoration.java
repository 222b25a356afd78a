/*
 * Adds horizontal gaps between items: each item gets itemSpacing on its left, the first gets
 * firstItemSpacing instead, and only the last gets lastItemSpacing on its right.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AdItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int itemSpacing;
    private final int firstItemSpacing;
    private final int lastItemSpacing;

    public AdItemSpacingDecoration(int itemspacing, int firstItemSpacing, int lastItemSpacing) {
        this.itemSpacing = itemspacing;
        this.firstItemSpacing = firstItemSpacing;
        this.lastItemSpacing = lastItemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = 0;
        // A single item is both first and last, so it gets both end spacings.
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.right = lastItemSpacing;
        }
        outRect.left = itemSpacing;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstItemSpacing;
        }
    }
}
