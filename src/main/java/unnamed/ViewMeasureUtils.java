/*
 * Static helpers for measuring views that return 0 for a null view, with edge helpers that follow
 * layout direction: the left edge is the start edge and the right edge the end edge, so in
 * right-to-left layouts they swap sides.
 */
package unnamed;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

public final class ViewMeasureUtils {

    public static int getMeasuredWidth(View view) {
        return view == null ? 0 : view.getMeasuredWidth();
    }

    public static int getWidth(View view) {
        return view == null ? 0 : view.getWidth();
    }

    /**
     * Width 100 with start margin 8 and end margin 12 gives 120.
     */
    public static int getTotalWidth(View view) {
        return getWidth(view) + getHorizontalMargin(view);
    }

    public static int getLeft(View view) {
        return getLeftEdge(view, false);
    }

    /**
     * With padding the edge moves inward by paddingStart: left-to-right left 10 and padding 4 give
     * 14, while right-to-left right 200 gives 196.
     */
    public static int getLeftEdge(View view, boolean isIncludePadding) {
        if (view == null)
            return 0;
        if (isRtl(view)) {
            return isIncludePadding ? view.getRight() - getPaddingStart(view) : view.getRight();
        } else {
            return isIncludePadding ? view.getLeft() + getPaddingStart(view) : view.getLeft();
        }
    }

    public static int getRight(View view) {
        return getRightEdge(view, false);
    }

    /**
     * Mirror of getLeftEdge using paddingEnd: right-to-left returns the view's left, moved right
     * by the end padding when asked.
     */
    public static int getRightEdge(View view, boolean isIncludePadding) {
        if (view == null)
            return 0;
        if (isRtl(view)) {
            return isIncludePadding ? view.getLeft() + getPaddingEnd(view) : view.getLeft();
        } else {
            return isIncludePadding ? view.getRight() - getPaddingEnd(view) : view.getRight();
        }
    }

    public static int getPaddingStart(View view) {
        return view == null ? 0 : ViewCompat.getPaddingStart(view);
    }

    static int getPaddingEnd(View view) {
        return view == null ? 0 : ViewCompat.getPaddingEnd(view);
    }

    /**
     * Uses absolute left and right padding, not start and end.
     */
    public static int getHorizontalPadding(View view) {
        return view == null ? 0 : view.getPaddingLeft() + view.getPaddingRight();
    }


    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     */
    public static int getMarginStart(View view) {
        return view == null
                ? 0
                : MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static int getMarginEnd(View view) {
        return view == null
                ? 0
                : MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) view.getLayoutParams());
    }

    public static int getHorizontalMargin(View view) {
        if (view == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginStart(layoutParams)
                + MarginLayoutParamsCompat.getMarginEnd(layoutParams);
    }

    /**
     * check RTL LayoutDirection
     */
    public static boolean isRtl(View view) {
        // The view must be non-null here; the edge helpers check for null before calling it.
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;

    }


}
