/*
 * Splits one spacing value between staggered-grid columns, so the first column gets half on its
 * right and every other column gets half on its left, with no outer edge gap.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredUniformSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public StaggeredUniformSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getLayoutParams() instanceof  StaggeredGridLayoutManager.LayoutParams) {
            final int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Integer halving drops the remainder: spacing 5 gives 2 on each side of the seam, a
            // gap of 4.
            if (column == 0) {
                outRect.left = 0;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = 0;
            }
        }
    }
}
