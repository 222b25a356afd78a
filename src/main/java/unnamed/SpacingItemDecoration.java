package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a list, in pixels: between the rows of a vertical list (one value), between
 * the items of a horizontal list with edges before the first and after the last (three values),
 * or around the cells of a grid (four values, the top one from the second row on).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;
    private static final int GRID = 2;

    private final int mode;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * spacing between two rows of a vertical list.
     */
    public SpacingItemDecoration(int spacing) {
        this(VERTICAL, 0, spacing, 0, 0);
    }

    /**
     * spacing between two items of a horizontal list, edgeStart before the first, edgeEnd after
     * the last.
     */
    public SpacingItemDecoration(int spacing, int edgeStart, int edgeEnd) {
        this(HORIZONTAL, edgeStart, spacing, edgeEnd, 0);
    }

    /**
     * Around each cell of a grid; top applies from the second row on.
     */
    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this(GRID, left, top, right, bottom);
    }

    private SpacingItemDecoration(int mode, int left, int top, int right, int bottom) {
        this.mode = mode;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        switch (mode) {
            case VERTICAL:
                outRect.top = position == 0 ? 0 : top;
                break;
            case HORIZONTAL:
                // For this mode "top" holds the spacing between two items.
                outRect.left = position == 0 ? left : top;
                outRect.right = position == count - 1 ? right : 0;
                break;
            default:
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
                outRect.left = left;
                outRect.right = right;
                outRect.top = position < span ? 0 : top;
                outRect.bottom = bottom;
                break;
        }
    }
}
