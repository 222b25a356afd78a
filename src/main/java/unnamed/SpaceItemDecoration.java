package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a list, in pixels. In a horizontal list: space between two items, edge
 * before the first and after the last, top above each. In a vertical list or a grid: space
 * between two rows, top above the first row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int top;
    private final int edge;

    /**
     * Adds no space: the list's own padding spaces it.
     */
    public SpaceItemDecoration() {
        this(0, 0, 0);
    }

    /**
     * space between the items and at both ends.
     */
    public SpaceItemDecoration(int space) {
        this(space, 0, space);
    }

    public SpaceItemDecoration(int space, int top, int edge) {
        this.space = space;
        this.top = top;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager && !(manager instanceof GridLayoutManager)
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = position == 0 ? edge : space;
            outRect.right = position == count - 1 ? edge : 0;
            outRect.top = top;
        } else {
            int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
            outRect.top = position < span ? top : space;
        }
    }
}
