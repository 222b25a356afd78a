package unnamed;

import android.support.annotation.ColorInt;

import com.wellatro.ad.R;

/**
 * Fixed preview URL and display name; the primary color comes from the skin_primary_orange
 * resource.
 */
public class SunOrangeSkin implements SkinItem {
    @Override
    public String getImageUrl() {
        return "http://cdn.example/get-image/0ZSaJVx8Pmi";
    }

    @Override
    public String getName() {
        return "太阳橙";
    }

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtils.getColorById(R.color.skin_primary_orange);
    }
}
