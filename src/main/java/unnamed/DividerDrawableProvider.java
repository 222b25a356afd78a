/*
 * Builds a ComicCommentDecoration from two colour resources loaded as drawables.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.wellatro.ad.R;

public class DividerDrawableProvider {

    public ComicCommentDecoration createDividerDrawables() {
        // Argument order matters: the divider_wide_bg drawable comes first, its _nt variant
        // second.
        return new ComicCommentDecoration(getDrawable(R.color.divider_wide_bg), getDrawable(R.color.divider_wide_bg_nt));
    }

    static Drawable getDrawable(int drawableId) {
        return ResourceUtils.getDrawableById(drawableId);
    }
}
