/*
 * Draws thin dividers between neighbouring non-tag rows of a CityAdapter list and reserves a 1dp
 * gap under each non-tag row. Both methods look up the current and next City by adapter position,
 * so with any other adapter nothing is drawn and no gap is added. The constructor registers for
 * night-mode changes. The RecyclerView is remembered on each draw, so a later mode change can
 * redraw the dividers in the matching colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.data.City;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

public class CityDividerDecoration extends RecyclerView.ItemDecoration implements INightModeListener {
    private RecyclerView recyclerView;
    private Drawable dividerDrawableNt;
    private Drawable dividerDrawable;

    public CityDividerDecoration() {
        // Both drawables come from colour resources, so each is a plain colour fill sized by
        // setBounds.
        dividerDrawableNt = loadDrawable(AppContext2.getContext(), R.color.divider_dark_bg_nt);
        dividerDrawable = loadDrawable(AppContext2.getContext(), R.color.divider_dark_bg);
        NightModeObservable.getInstance().register(this);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        this.recyclerView = parent;
        // No dividers are drawn on a frame where item animations are still running.
        if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
            return;
        }
        c.save();
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        final int childCount = parent.getChildCount();
        final int left = DensityUtil.dp2px(15F);
        final int right = parent.getWidth() - DensityUtil.dp2px(15F);
        // city and nextCity are set per child when the adapter is a CityAdapter
        City city = null;
        City nextCity = null;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.Adapter adapter = parent.getAdapter();

            if (adapter instanceof CityAdapter) {
                int position = parent.getChildAdapterPosition(child);
                CityAdapter cityAdapter = (CityAdapter) adapter;
                // A child without a valid adapter position ends the whole pass, so later children
                // get no divider in this frame.
                if (position < 0 || position >= cityAdapter.getItemCount()) {
                    c.restore();
                    return;
                }

                city = cityAdapter.getItem(position);
                if (position <= cityAdapter.getItemCount() - 2) {
                    nextCity = cityAdapter.getItem(position + 1);
                } else {
                    nextCity = null;
                }
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A divider goes under a row only when both it and the next row are cities rather than
            // tags. The last row has no next row and gets none.
            if (nextCity == null || nextCity.isTag() || city.isTag()) {
                continue;
            }

            final int top = child.getBottom() + params.bottomMargin;
            final int pushOffset = Math.round(child.getTranslationY());
            final int bottom = top + pushOffset;
            // The line is one pixel tall and ends at the child's bottom edge shifted by its
            // translation. With bottom 200, no margin and no translation, it covers y 199 to 200.
            final int __bottom = bottom - 1;
            if (isNightMode) {
                dividerDrawableNt.setBounds(left, __bottom, right, bottom);
                dividerDrawableNt.draw(c);
            } else {
                dividerDrawable.setBounds(left, __bottom, right, bottom);
                dividerDrawable.draw(c);
            }
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        City city = null;
        City nextCity = null;
        if (adapter instanceof CityAdapter) {
            int position = parent.getChildAdapterPosition(view);
            CityAdapter cityAdapter = (CityAdapter) adapter;
            if (position < 0 || position >= cityAdapter.getItemCount()) {
                return;
            }

            city = cityAdapter.getItem(position);
            if (position <= cityAdapter.getItemCount() - 2) {
                nextCity = cityAdapter.getItem(position + 1);
            }
        }

        // Either branch gives the same 1dp bottom gap, so in effect any non-tag row gets it, the
        // last row included. Tag rows get none.
        if (nextCity != null && !nextCity.isTag() && !city.isTag()) {
            outRect.set(0, 0, 0, DensityUtil.dp2px(1));
        } else if (city != null && !city.isTag()) {
            outRect.set(0, 0, 0, DensityUtil.dp2px(1));
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightModeOn) {
        // recyclerView stays null until the first onDrawOver, so a mode change before then redraws
        // nothing.
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }

    private Drawable loadDrawable(Context context, int drawableId) {
        return context.getResources().getDrawable(drawableId);
    }
}
