/*
 * Adds horizontal gaps between RecyclerView items: each item gets a left inset, the first item a
 * separate one, and only the last item a right inset. Example with inner 8 and first/last 16
 * across three items: item 0 gets left 16, item 1 left 8, item 2 left 8 and right 16.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int innerSpacing;
    private final int firstItemSpacing;
    private final int lastItemSpacing;

    public ItemSpacingDecoration(int spacing) {
        this(spacing, spacing, spacing);
    }

    /**
     * With two arguments the last item's right gap equals the first item's left gap.
     */
    public ItemSpacingDecoration(int spacing, int firstItemSpacing) {
        this(spacing, firstItemSpacing, firstItemSpacing);
    }

    public ItemSpacingDecoration(int innerSpacing, int firstItemSpacing, int lastItemSpacing) {
        super();
        this.innerSpacing = innerSpacing;
        this.firstItemSpacing = firstItemSpacing;
        this.lastItemSpacing = lastItemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Right is reset to 0 first because the framework may pass a reused Rect; only the last
        // adapter position keeps a right gap.
        outRect.right = 0;
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.right = lastItemSpacing;
        }

        outRect.left = innerSpacing;
        // Checked after the inner gap is set so the first item overrides it; a single-item list
        // gets both first and last gaps.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstItemSpacing;
        }


    }

}
