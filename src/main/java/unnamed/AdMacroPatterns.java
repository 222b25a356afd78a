package unnamed;

import java.util.regex.Pattern;

/**
 * The placeholders (macros) of ad monitor URLs, such as __DOWN_X__ or __CLICK_ID__, that a
 * tracker fills before it sends the URL.
 */
public final class AdMacroPatterns {
    public static final Pattern pattern = Pattern.compile("__[A-Z_]+?__");

    private AdMacroPatterns() {
    }
}
