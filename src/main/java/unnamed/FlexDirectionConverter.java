/*
 * Maps a trimmed flex-direction keyword to its number, 0 to 3; hasTemplate and loadTemplate just
 * call accepts and convert, so lookups succeed only for the four keys below, matched
 * case-sensitively.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts a flexbox flexDirection attribute to its FlexboxLayout value.
 */
public class FlexDirectionConverter implements TemplateSource<Integer> {
    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("row", 0);
        VALUES.put("row_reverse", 1);
        VALUES.put("column", 2);
        VALUES.put("column_reverse", 3);
    }

    public boolean accepts(String value) {
        return value != null && VALUES.containsKey(value.trim());
    }

    public Integer convert(String value) {
        // Call only after accepts: an unknown key gives null, and null input throws on trim.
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
