/*
 * What the skin picker needs to show one skin: a preview image URL, a display name and a primary
 * color int.
 */
package unnamed;

import android.support.annotation.ColorInt;

public interface SkinItem {
    String getImageUrl();
    String getName();

    @ColorInt
    int getPrimaryColor();
}
