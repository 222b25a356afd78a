package unnamed;

/**
 * Measures text in display units: a Chinese (or other non-ASCII) character is one unit and an
 * ASCII character half a unit.
 */
public final class TextWidthUtils {

    private TextWidthUtils() {
    }

    /**
     * @return the width of text in whole units, rounded up; 0 for null
     */
    public static int getTextWidth(String text) {
        return (halfUnits(text, text == null ? 0 : text.length()) + 1) / 2;
    }

    public static String truncate(String text, int maxUnits) {
        return truncate(text, maxUnits, true);
    }

    /**
     * Cuts text to at most maxUnits units. When it is cut and ellipsis is true, "..." is appended.
     */
    public static String truncate(String text, int maxUnits, boolean ellipsis) {
        if (text == null) {
            return null;
        }
        int limit = maxUnits * 2;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 0x80 ? 1 : 2;
            if (width > limit) {
                String cut = text.substring(0, i);
                return ellipsis ? cut + "..." : cut;
            }
        }
        return text;
    }

    private static int halfUnits(String text, int end) {
        int width = 0;
        for (int i = 0; i < end; i++) {
            width += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return width;
    }
}
