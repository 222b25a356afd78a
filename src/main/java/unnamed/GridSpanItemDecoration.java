/*
 * Adds spacing between grid columns on top of the divider offsets from ColorDividerDecoration, and
 * only for items that the adapter reports as one span wide.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpanItemDecoration extends ColorDividerDecoration {
    /**
     * Total horizontal gap in pixels between two neighbouring single-span items; each side of the
     * gap gets half.
     */
    private final int spacing;

    public GridSpanItemDecoration(int spacing, Drawable dividerDarkBg, Drawable dividerWideBg, Drawable dividerDarkBgNt, Drawable dividerWideBgNt) {
        super(dividerDarkBg, dividerWideBg, dividerDarkBgNt, dividerWideBgNt);
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The parent offsets are computed first. The code below overwrites left, right and bottom
        // only for single-span items, so top always keeps the parent value and wider items keep
        // all of the parent offsets.
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter instanceof SpanSizeProvider) {
            if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // With spacing 24, the item in span 0 gets left 0 and right 12, and an item at any
                // other span index gets left 12 and right 0, so the gap between them adds up to
                // 24.
                if (((SpanSizeProvider) adapter).getSpanSize(position) == 1) {
                    switch (params.getSpanIndex()) {
                        case 0:
                            outRect.left = 0;
                            outRect.right = spacing / 2;
                            outRect.bottom = 0;
                            break;
                        default:
                            outRect.left = spacing / 2;
                            outRect.right = 0;
                            outRect.bottom = 0;
                            break;
                    }
                }
            }
        }
    }

}
