package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Reads theme attribute references ("?attr/...") out of a view's XML attributes.
 */
public final class ThemeAttrUtils {

    private ThemeAttrUtils() {
    }

    /**
     * The id of the theme attribute that the XML attribute attrResId refers to, or 0 when the view
     * does not set it or sets it to something other than a theme attribute.
     */
    public static int getThemeAttrId(Context context, AttributeSet attrs, int attrResId) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) != attrResId) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            if (value != null && value.startsWith("?")) {
                try {
                    return Integer.parseInt(value.substring(1));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            return 0;
        }
        return 0;
    }
}
