/*
 * Fixed picker entry for the minimal red skin: a constant display name, with the same preview
 * image and primary red color as ClassicRedSkin.
 */
package unnamed;

import android.support.annotation.ColorInt;

import com.wellatro.ad.R;

public class MinimalRedSkin implements SkinItem {
    @Override
    public String getImageUrl() {
        return "http://cdn.example/get-image/0ZSaGF6F2Yq";
    }

    @Override
    public String getName() {
        return "清爽极简";
    }

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtils.getColorById(R.color.skin_primary_red);
    }
}
