package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Reads the theme attributes (values written as ?attr/name) that a layout gives a view, and
 * applies them again from a theme.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /**
     * Whether the theme (ThemeSettings' id: the skin's place among the built-in skins) draws the
     * top bar in its colour; only the light "lightRed" skin does not.
     */
    public static boolean isDarkTheme(int themeId) {
        return themeId != java.util.Arrays.asList(DefaultSkins.DEFAULT_SKINS).indexOf("lightRed");
    }

    /**
     * @return the theme attribute that attrs gives for the attribute attrId, or -1 when the value
     * is missing or not a theme reference
     */
    public static int getAttrValue(Context context, AttributeSet attrs, int attrId) {
        if (attrs == null) {
            return -1;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) != attrId) {
                continue;
            }
            // A theme reference reads as "?" followed by the attribute's id.
            String value = attrs.getAttributeValue(i);
            if (value != null && value.length() > 1 && value.charAt(0) == '?') {
                try {
                    return Integer.parseInt(value.substring(1));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
            return -1;
        }
        return -1;
    }

    public static int getBackgroundAttr(Context context, AttributeSet attrs) {
        return getAttrValue(context, attrs, android.R.attr.background);
    }

    public static int getTextColorAttr(Context context, AttributeSet attrs) {
        return getAttrValue(context, attrs, android.R.attr.textColor);
    }

    public static int getTextColorHintAttr(Context context, AttributeSet attrs) {
        return getAttrValue(context, attrs, android.R.attr.textColorHint);
    }

    public static int getSrcAttr(Context context, AttributeSet attrs) {
        return getAttrValue(context, attrs, android.R.attr.src);
    }

    /**
     * Sets the drawable that attr names in theme as the view's background, keeping its padding.
     */
    public static void applyBackground(View view, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }

    public static void applyTextColor(ThemeableView view, Resources.Theme theme, int attr) {
        ColorStateList color = getColorStateList(theme, attr);
        if (color != null) {
            ((TextView) view.getView()).setTextColor(color);
        }
    }

    public static void applyTextColorHint(ThemeableView view, Resources.Theme theme, int attr) {
        ColorStateList color = getColorStateList(theme, attr);
        if (color != null) {
            ((TextView) view.getView()).setHintTextColor(color);
        }
    }

    public static void applyImageSrc(ThemeableView view, Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        ((ImageView) view.getView()).setImageDrawable(drawable);
    }

    private static ColorStateList getColorStateList(Resources.Theme theme, int attr) {
        TypedArray a = theme.obtainStyledAttributes(new int[]{attr});
        ColorStateList color = a.getColorStateList(0);
        a.recycle();
        return color;
    }
}
