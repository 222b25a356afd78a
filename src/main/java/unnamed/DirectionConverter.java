/*
 * Maps the text "horizontal" or "vertical", with surrounding whitespace ignored, to the matching
 * RecyclerView orientation constant. Through TemplateSource, hasTemplate and loadTemplate just
 * delegate to accepts and convert.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts a gallery's scroll direction attribute to a RecyclerView orientation.
 */
public class DirectionConverter implements TemplateSource<Integer> {
    /**
     * The keys are lowercase and the lookup is case-sensitive, so " Horizontal " is rejected even
     * after trimming.
     */
    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        VALUES.put("horizontal", android.support.v7.widget.RecyclerView.HORIZONTAL);
        VALUES.put("vertical", android.support.v7.widget.RecyclerView.VERTICAL);
    }

    public boolean accepts(String value) {
        return value != null && VALUES.containsKey(value.trim());
    }

    /**
     * Call accepts first: a null value throws here, and an unknown one returns null.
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
