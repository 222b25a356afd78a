/*
 * Fixed picker entry for the classic red skin: a constant preview image, a constant display name,
 * and the primary red color read from resources. MinimalRedSkin returns the same image and color
 * and differs only in name.
 */
package unnamed;

import android.support.annotation.ColorInt;

import com.wellatro.ad.R;

public class ClassicRedSkin implements SkinItem {
    @Override
    public String getImageUrl() {
        return "http://cdn.example/get-image/0ZSaGF6F2Yq";
    }

    @Override
    public String getName() {
        return "官方经典";
    }

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtils.getColorById(R.color.skin_primary_red);
    }
}
