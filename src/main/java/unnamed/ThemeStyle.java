package unnamed;

import android.graphics.drawable.Drawable;

/**
 * How the top info bar looks under the current theme: the search hint's icon and text colour, and
 * the logo with its size, left margin and whether it is tinted with the theme colour.
 */
public class ThemeStyle {

    private final Drawable iconDrawable;
    private final int textColor;
    private final Drawable logoDrawable;
    private final int logoWidth;
    private final int logoHeight;
    private final int logoMarginLeft;
    private final boolean tinted;

    public ThemeStyle(Drawable iconDrawable, int textColor, Drawable logoDrawable, int logoWidth,
                      int logoHeight, int logoMarginLeft, boolean tinted) {
        this.iconDrawable = iconDrawable;
        this.textColor = textColor;
        this.logoDrawable = logoDrawable;
        this.logoWidth = logoWidth;
        this.logoHeight = logoHeight;
        this.logoMarginLeft = logoMarginLeft;
        this.tinted = tinted;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getLogoDrawable() {
        return logoDrawable;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public int getLogoMarginLeft() {
        return logoMarginLeft;
    }

    public boolean isTinted() {
        return tinted;
    }
}
