/*
 * Works through three callbacks: getItemOffsets leaves a gap below album-info rows, onDrawOver
 * paints into that gap, and onNightModeChanged asks the list to redo its decorations. Both drawing
 * callbacks store the RecyclerView they receive, because isCommentItem and the night-mode callback
 * need it and the constructor has none.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

/**
 * Draws a 6 dp divider at the bottom of each ComicAlbumInfoViewHolder row and picks the day or night
 * drawable at draw time.
 */
public class ComicCommentDecoration extends RecyclerView.ItemDecoration implements INightModeListener {
    private final Drawable dividerDrawable;
    private final Drawable nightDividerDrawable;
    /**
     * Null until the first getItemOffsets or onDrawOver call; onNightModeChanged does nothing
     * before then.
     */
    private RecyclerView recyclerView;

    public ComicCommentDecoration(Drawable divider, Drawable nightDivider) {
        this.dividerDrawable = divider;
        this.nightDividerDrawable = nightDivider;
        // Registering in the constructor lets each decoration receive night-mode changes from the
        // shared observable.
        NightModeObservable.getInstance().register(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        recyclerView = parent;
        if (isCommentItem(view)) {
            outRect.set(0, 0, 0, DensityUtil.dp2px(6f));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        recyclerView = parent;
        // Skips drawing entirely while the item animator runs, leaving the reserved gap below
        // album rows empty during animations.
        if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
            return;
        }
        c.save();
        // Dividers span the list's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isCommentItem(child)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int bottom = child.getBottom() + params.bottomMargin + DensityUtil.dp2px(6f);
                // If dp2px(6f) returns 18 and a child ends at 300 with no bottom margin, the
                // divider spans 300 to 318.
                final int top = bottom - DensityUtil.dp2px(6f);
                if (NightModeManager.getInstance().isNightMode()) {
                    nightDividerDrawable.setBounds(left, top, right, bottom);
                    nightDividerDrawable.draw(c);
                } else {
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(c);
                }
            }
        }
        c.restore();
    }

    private boolean isCommentItem(View view) {
        // Expects a child of the stored recyclerView; both callers store parent first, so this
        // lookup uses the list being decorated.
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        return viewHolder instanceof ComicAlbumInfoViewHolder;
    }

    @Override
    public void onNightModeChanged(boolean isNewNightMode) {
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
