/*
 * Reserves a gap under every list row and paints a divider drawable into it. getItemOffsets and
 * onDraw both ask isWide about the row's adapter position, so the gap they reserve and the bounds
 * they paint have the same height. isWide looks the row up only through a NewsAdapter. The night
 * or day drawable is picked on each draw from NightModeManager.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

/**
 * Draws a divider under each row of a card list: a 6 dp wide one under template cards that ask
 * for it, a 1 px thin one under the others, in the night forms while night mode is on.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable dividerDarkBg;
    private final Drawable dividerWideBg;
    private final Drawable dividerDarkBgNt;
    private final Drawable dividerWideBgNt;

    public ColorDividerDecoration(Drawable dividerDarkBg, Drawable dividerWideBg, Drawable dividerDarkBgNt, Drawable dividerWideBgNt) {
        this.dividerDarkBg = dividerDarkBg;
        this.dividerWideBg = dividerWideBg;
        this.dividerDarkBgNt = dividerDarkBgNt;
        this.dividerWideBgNt = dividerWideBgNt;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set. A wide row gets 6 dp, for example 18 px at density 3; any
        // other row gets 1 px.
        outRect.set(0, 0, 0, getDividerHeight(parent, parent.getChildAdapterPosition(view)));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean nightMode = NightModeManager.getInstance().isNightMode();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean wide = isWide(parent, position);
            // Four drawables are covered by two choices: the row's width (wide or thin) and the
            // night flag read once for the whole pass.
            Drawable divider = wide ? (nightMode ? dividerWideBgNt : dividerWideBg) : (nightMode ? dividerDarkBgNt : dividerDarkBg);
            // A null drawable paints nothing, but the gap from getItemOffsets still stays and
            // shows the list's background.
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The top is taken from the child's bottom plus its bottom margin and rounded
            // translation, so the divider moves with a row during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + getDividerHeight(parent, position));
            divider.draw(c);
        }
    }

    private int getDividerHeight(RecyclerView parent, int position) {
        return isWide(parent, position) ? DensityUtil.dp2px(6f) : 1;
    }

    private static boolean isWide(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A row being removed (NO_POSITION), any adapter other than NewsAdapter, or a position
        // past the item count all count as thin, so getItem is never called with an index it
        // cannot serve.
        if (position == RecyclerView.NO_POSITION || !(adapter instanceof NewsAdapter)
                || position >= adapter.getItemCount()) {
            return false;
        }
        Object item = ((NewsAdapter) adapter).getItem(position);
        return item instanceof BaseTemplate && ((BaseTemplate) item).needWideDivider();
    }
}
