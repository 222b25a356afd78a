/*
 * Maps VIP levels and card types to drawable resources, tints a set of icons with the skin's
 * primary color, and decides from a static imageMode and the network type whether images are
 * enabled. The four getVip methods share one mapping: levels 1 to 4 pick a blue, orange, red or
 * yellow icon in the requested size and shape, and any other level returns 0, meaning no resource.
 * imageMode and imageBaseUrl are public, non-final statics that any caller can change;
 * isImageModeEnabled reads imageMode on each call.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.wellatro.news.R;
import com.wellatro.news.helper.ImageFormat;

import java.util.regex.Pattern;

public class VipIconHelper {
    /**
     * Matches http URLs whose host is "si" plus one digit under the fixed CDN domain, with any
     * path. matches() tests the whole string, so an https URL gives false.
     */
    private static final Pattern IMAGE_URL_PATTERN = Pattern.compile("http://si[0-9]\\.cdn\\.example/.*");

    /**
     * Starts at 1, which isImageModeEnabled treats as enabled.
     */
    public static int imageMode = 1;

    public static String imageBaseUrl = "http://i3.cdn.example/image.php?";

    @DrawableRes
    public static int getVipIconLarge(int vipLevel) {
        int vip = 0;
        // Example: level 3 returns v_red_big; level 0 or 5 falls through to default and returns 0.
        switch (vipLevel) {
            case 1:
                vip = R.drawable.v_blue_big;
                break;
            case 2:
                vip = R.drawable.v_orange_big;
                break;
            case 3:
                vip = R.drawable.v_red_big;
                break;
            case 4:
                vip = R.drawable.v_yellow_big;
                break;
            default:
                break;
        }
        return vip;
    }

    @DrawableRes
    public static int getVipIconSmall(int vipLevel) {
        int vip = 0;
        // Same level-to-color mapping as getVipIconLarge, using the small variants.
        switch (vipLevel) {
            case 1:
                vip = R.drawable.v_blue_small;
                break;
            case 2:
                vip = R.drawable.v_orange_small;
                break;
            case 3:
                vip = R.drawable.v_red_small;
                break;
            case 4:
                vip = R.drawable.v_yellow_small;
                break;
            default:
                break;
        }
        return vip;
    }

    @DrawableRes
    public static int getVipRoundLarge(int vipLevel) {
        int vip = 0;
        // Same level-to-color mapping, using the large round variants.
        switch (vipLevel) {
            case 1:
                vip = R.drawable.v_blue_round_big;
                break;
            case 2:
                vip = R.drawable.v_orange_round_big;
                break;
            case 3:
                vip = R.drawable.v_red_round_big;
                break;
            case 4:
                vip = R.drawable.v_yellow_round_big;
                break;
            default:
                break;
        }
        return vip;
    }

    @DrawableRes
    public static int getVipRoundSmall(int vipLevel) {
        int vip = 0;
        // Same level-to-color mapping, using the small round variants.
        switch (vipLevel) {
            case 1:
                vip = R.drawable.v_blue_round_small;
                break;
            case 2:
                vip = R.drawable.v_orange_round_small;
                break;
            case 3:
                vip = R.drawable.v_red_round_small;
                break;
            case 4:
                vip = R.drawable.v_yellow_round_small;
                break;
            default:
                break;
        }
        return vip;
    }

    public static boolean isImageUrl(String imageUrl) {
        // Null returns false rather than reaching the matcher.
        if (imageUrl == null) {
            return false;
        }

        // test whether the URL matches the image url pattern
        return IMAGE_URL_PATTERN.matcher(imageUrl).matches();
    }

    @Deprecated
    public static String buildImageUrl(String imageUrl, boolean shouldCompress, ImageFormat imageFormat, int quality, String... params) {
        // Passes every argument unchanged to ImageUrlBuilder.build.
        return ImageUrlBuilder.build(imageUrl, shouldCompress, imageFormat, quality, params);
    }

    public static boolean isImageModeEnabled() {
        // Modes 0 and 1 are enabled, mode 2 is disabled, and mode 3 is enabled only when
        // getNetType() returns 1. Any other value is disabled.
        switch (imageMode) {
            case 2:
                return false;

            case 0:
            case 1:
                break;

            case 3:
                // Example: with imageMode 3, a net type of 1 returns true and any other net type
                // returns false.
                if (NetworkUtil.getNetType() != 1) {
                    return false;
                }
                break;

            default:
                return false;
        }

        return true;
    }

    public static Drawable getCircularSelectedIcon() {
        // Each call tints the red base drawable with the current primary color, so the icon
        // follows skin changes; the getters below work the same way.
        return DrawableTintUtil.tint(R.drawable.circular_background_selected_icon_red, SkinResources.getInstance().getPrimaryColor());
    }

    public static Drawable getExploreSearchIcon() {
        return DrawableTintUtil.tint(R.drawable.explore_search_icon_red, SkinResources.getInstance().getPrimaryColor());
    }

    public static Drawable getHistorySearchIcon() {
        return DrawableTintUtil.tint(R.drawable.history_search_red, SkinResources.getInstance().getPrimaryColor());
    }

    public static Drawable getCreateFolderIcon() {
        return DrawableTintUtil.tint(R.drawable.create_interest_folder_red, SkinResources.getInstance().getPrimaryColor());
    }

    public static Drawable getRankingButtonIcon() {
        return DrawableTintUtil.tint(R.drawable.ch_button_ranking_red, SkinResources.getInstance().getPrimaryColor());
    }

    public static Drawable getTemplateTypeIcon(int cType) {
        Drawable drawable = null;
        // Only type 1 (video icon) and type 6 (audio icon) have drawables; every other type
        // returns null, which callers must handle.
        switch (cType) {
            case 1:
                drawable = ResourceUtils.getDrawableById(R.drawable.template_ctype_icon_video);
                break;
            case 6:
                drawable = ResourceUtils.getDrawableById(R.drawable.template_ctype_icon_audio);
                break;
            default:
                break;
        }
        return drawable;
    }
}
