/*
 * Maps the names normal, bold, italic and bold_italic to Typeface styles for the template lookups.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts a fontStyle attribute to a Typeface style.
 */
public class FontStyleConverter implements TemplateSource<Integer> {
    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("normal", android.graphics.Typeface.NORMAL);
        VALUES.put("bold", android.graphics.Typeface.BOLD);
        VALUES.put("italic", android.graphics.Typeface.ITALIC);
        VALUES.put("bold_italic", android.graphics.Typeface.BOLD_ITALIC);
    }

    public boolean accepts(String value) {
        // The match ignores surrounding spaces but not case, so "Bold" is rejected.
        return value != null && VALUES.containsKey(value.trim());
    }

    public Integer convert(String value) {
        // An unknown name yields null. A null value throws, because trim is called on it.
        return VALUES.get(value.trim());
    }

    @Override
    public Integer loadTemplate(String key) {
        return convert(key);
    }

    @Override
    public boolean hasTemplate(String key) {
        return accepts(key);
    }
}
