/*
 * Gives every RecyclerView item a top offset, and gives only the last adapter item a bottom
 * offset; the item at layout position 0 uses its own top value.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListEdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int topSpacing;
    private final int firstTopSpacing;
    private final int bottomSpacing;

    /**
     * Uses one value for the ordinary top offset, the first item's top offset and the last item's
     * bottom offset.
     */
    public ListEdgeSpacingDecoration(int spacing) {
        this(spacing, spacing, spacing);
    }

    public ListEdgeSpacingDecoration(int topSpacing, int firstTopSpacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.firstTopSpacing = firstTopSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = 0;
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.bottom = bottomSpacing;
        }

        outRect.top = topSpacing;
        // With a single-item list, position 0 is also the last position, so that item gets both
        // firstTopSpacing above and bottomSpacing below.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = firstTopSpacing;
        }
    }
}
