package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * Tells the app's built-in skins from custom ones.
 */
public final class SkinUtils {

    private SkinUtils() {
    }

    /**
     * @return true when skinName is empty or names a built-in skin, so it needs no custom skin data
     */
    public static boolean isEmpty(String skinName) {
        return TextUtils.isEmpty(skinName) || isLocalSkin(skinName);
    }

    /**
     * @return whether skinId is one of DefaultSkins.DEFAULT_SKINS
     */
    public static boolean isLocalSkin(String skinId) {
        return !TextUtils.isEmpty(skinId) && Arrays.asList(DefaultSkins.DEFAULT_SKINS).contains(skinId);
    }

    /**
     * @return whether skinId names a skin the app can show: a built-in one or one in SkinCatalog
     */
    public static boolean isValidSkin(String skinId) {
        return isLocalSkin(skinId) || (!TextUtils.isEmpty(skinId) && SkinCatalog.getInstance().hasSkin(skinId));
    }
}
