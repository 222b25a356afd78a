/*
 * Maps a justifyContent attribute string to its int code through a fixed six-entry table.
 * hasTemplate and loadTemplate expose the same lookup under the TemplateSource contract, so
 * callers check before converting.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts a flexbox justifyContent attribute to its FlexboxLayout value.
 */
public class JustifyContentConverter implements TemplateSource<Integer> {
    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("flex_start", 0);
        VALUES.put("flex_end", 1);
        VALUES.put("center", 2);
        VALUES.put("space_between", 3);
        VALUES.put("space_around", 4);
        VALUES.put("space_evenly", 5);
    }

    /**
     * Surrounding whitespace is ignored, so " center " is accepted; null returns false instead of
     * throwing.
     */
    public boolean accepts(String value) {
        return value != null && VALUES.containsKey(value.trim());
    }

    /**
     * Call after accepts: null throws on trim, and an unknown name returns null.
     */
    public Integer convert(String value) {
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
