/*
 * Applies the list's horizontal padding dimension to views, choosing the night or day dimension
 * from a mode flag. The flag is read when the shared instance is created and again in
 * refreshNightMode; without that call, a mode change is not picked up.
 */
package unnamed;

import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

public final class AdListPaddingHelper {
    private boolean nightMode;

    public static AdListPaddingHelper getInstance() {
        return InstanceHolder.instance;
    }

    private AdListPaddingHelper() {
        nightMode = AdConfig2.isNightMode();
    }

    /**
     * 沿唯一的子View向下查找，给第一个含有多个子View的ViewGroup设置横向padding
     *
     * @param view 起始View
     */
    public void applyInnerPadding(View view) {
        View view1 = view;
        // A FrameLayout whose one child is a LinearLayout holding three children pads the
        // LinearLayout; a leaf view or an empty group ends the walk with no padding set.
        while (view1 instanceof ViewGroup) {
            View next;
            int size = ((ViewGroup) view1).getChildCount();
            if (size > 1) {
                int padding = view1.getContext().getResources().getDimensionPixelOffset(getPaddingRes());
                view1.setPadding(padding, view1.getPaddingTop(), padding, view1.getPaddingBottom());
                break;
            }
            if (size == 1) {
                next = ((ViewGroup) view1).getChildAt(0);
            } else {
                break;
            }
            view1 = next;
        }
    }

    /**
     * 使用默认Padding值设置ViewGroup中子View的横向Padding
     *
     * @param view ViewGroup
     */
    public void applyChildrenPadding(View view) {
        if (view instanceof ViewGroup) {
            int padding = view.getContext().getResources().getDimensionPixelOffset(getPaddingRes());
            ViewGroup viewGroup = (ViewGroup) view;
            // Each direct child gets the same left and right padding and keeps its own top and
            // bottom; a view that is not a ViewGroup is left as is.
            for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
                View child = viewGroup.getChildAt(i);
                child.setPadding(padding, child.getPaddingTop(), padding, child.getPaddingBottom());
            }
        }
    }

    @DimenRes
    public int getPaddingRes() {
        return nightMode ? R.dimen.ad_news_list_padding_ns : R.dimen.ad_news_list_padding_left;
    }

    public int getDefaultSpacing() {
        return 15;
    }

    public void refreshNightMode() {
        nightMode = AdConfig2.isNightMode();
    }

    static class InstanceHolder {
        /**
         * Created on first access to the holder class, which the class loader initializes once.
         */
        static AdListPaddingHelper instance = new AdListPaddingHelper();
    }
}
