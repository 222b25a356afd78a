/*
 * Fixed picker entry for the green skin: a constant preview image and display name, and the same
 * primary green color resource that GreenTheme uses.
 */
package unnamed;

import android.support.annotation.ColorInt;

import com.wellatro.ad.R;

public class JadeGreenSkin implements SkinItem {
    @Override
    public String getImageUrl() {
        return "http://cdn.example/get-image/0ZSa6aRGfIG";
    }

    @Override
    public String getName() {
        return "翡翠绿";
    }

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtils.getColorById(R.color.skin_primary_green);
    }
}
