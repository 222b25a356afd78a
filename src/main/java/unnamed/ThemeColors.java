package unnamed;

import android.graphics.Color;

/**
 * Colours the reader's pages share.
 */
public class ThemeColors {

    /**
     * The shade laid over a page to dim it: black at 60%.
     */
    public static int getMaskColor() {
        return Color.argb(153, 0, 0, 0);
    }
}
