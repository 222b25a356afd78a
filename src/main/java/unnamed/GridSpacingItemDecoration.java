/*
 * Item decoration for grid and staggered-grid lists that splits the horizontal spacing among
 * columns by span index, with dedicated formulas for two to five columns and a simpler rule
 * otherwise. Each item's top inset is rowSpacing except in the first spanCount positions, and its
 * bottom inset is always 0. Insets left unset stay at the zero RecyclerView resets the rect to
 * before each call.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;//左右间隔
    private final int rowSpacing;//上下间隔
    private final int spanCount;

    public GridSpacingItemDecoration(int spacing, int rowSpacing, int spanCount) {
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
        this.spanCount = spanCount;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For 2 to 5 columns each item gives up the same total width and every gap between
        // neighbours sums to spacing, up to integer rounding; other counts fall back to
        // applyDefault.
        switch (spanCount) {
            case 2:
                applyTwoColumn(outRect, view);
                break;
            case 3:
                applyThreeColumn(outRect, view);
                break;
            case 4:
                applyFourColumn(outRect, view);
                break;
            case 5:
                applyFiveColumn(outRect, view);
                break;
            default:
                applyDefault(outRect, view);
                break;
        }

        // Layout positions below spanCount are treated as the first row, which matches the real
        // first row only when each of those items takes one span.
        int position = parent.getChildLayoutPosition(view);
        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = rowSpacing;
        }
        outRect.bottom = 0;
    }

    /**
     * Returns -1 when the view is null or its layout params come from neither grid layout manager.
     */
    private int getSpanIndex(View view) {
        if (view == null) return -1;
        int spanIndex = -1;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof GridLayoutManager.LayoutParams)
            spanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        else if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        return spanIndex;
    }

    private void applyTwoColumn(Rect outRect, View view) {
        int spanIndex = getSpanIndex(view);
        if (spanIndex == -1) outRect.left = outRect.right = spacing;
        if (spanIndex == 0) {
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
        }
    }

    /**
     * With spacing 30 the three columns get right 20, then left and right 10, then left 20, so
     * both gaps are 30.
     */
    private void applyThreeColumn(Rect outRect, View view) {
        int spanIndex = getSpanIndex(view);
        if (spanIndex == -1) outRect.left = outRect.right = spacing;
        if (spanIndex == 0) {
            outRect.right = 2 * spacing / 3;
        } else if (spanIndex == 1) {
            outRect.left = outRect.right = spacing / 3;
        } else {
            outRect.left = 2 * spacing / 3;
        }
    }

    /**
     * Integer division can drop a pixel: spacing 30 gives 22 and 7 here, so the first gap is 29.
     */
    private void applyFourColumn(Rect outRect, View view) {
        int spanIndex = getSpanIndex(view);
        if (spanIndex == -1) outRect.left = outRect.right = spacing;
        if (spanIndex == 0) {
            outRect.right = 3 * spacing / 4;
        } else if (spanIndex == 1) {
            outRect.left = spacing / 4;
            outRect.right = spacing / 2;
        } else if (spanIndex == 2) {
            outRect.left = spacing / 2;
            outRect.right = spacing / 4;
        } else {
            outRect.left = 3 * spacing / 4;
        }
    }

    private void applyFiveColumn(Rect outRect, View view) {
        int spanIndex = getSpanIndex(view);
        if (spanIndex == -1) outRect.left = outRect.right = spacing;
        if (spanIndex == 0) {
            outRect.right = 4 * spacing / 5;
        } else if (spanIndex == 1) {
            outRect.left = spacing / 5;
            outRect.right = 3 * spacing / 5;
        } else if (spanIndex == 2) {
            outRect.left = 2 * spacing / 5;
            outRect.right = 2 * spacing / 5;
        } else if (spanIndex == 3) {
            outRect.left = 3 * spacing / 5;
            outRect.right = spacing / 5;
        } else {
            outRect.left = 4 * spacing / 5;
        }
    }

    /**
     * Every span but the last gets a full spacing on its right only, so items in different columns
     * lose unequal widths.
     */
    private void applyDefault(Rect outRect, View view) {
        int spanIndex = getSpanIndex(view);
        if (spanIndex == -1) outRect.left = outRect.right = spacing;
        if (spanIndex < spanCount - 1) {
            outRect.right = spacing;
        }
    }
}
