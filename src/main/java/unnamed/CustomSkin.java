/*
 * Picker entry for a skin identified by name. It looks up the preview image and display name in
 * SkinRepository on each call and uses the primary red color.
 */
package unnamed;

import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.wellatro.ad.R;

/**
 * 自定义皮肤
 */
public class CustomSkin implements SkinItem {
    private final String skinName;

    public CustomSkin(String skinName) {
        this.skinName = skinName;
    }

    @Override
    public String getImageUrl() {
        String imageUrl = SkinRepository.getInstance().getSkinImageUrl(skinName);
        // A null or empty repository URL falls back to the preview image that the classic red skin
        // uses.
        return TextUtils.isEmpty(imageUrl) ? "http://cdn.example/get-image/0ZSaGF6F2Yq" : imageUrl;
    }

    @Override
    public String getName() {
        return SkinRepository.getInstance().getSkinDisplayName(skinName);
    }

    @Override
    @ColorInt
    public int getPrimaryColor() {
        return ResourceUtils.getColorById(R.color.skin_primary_red);
    }
}
