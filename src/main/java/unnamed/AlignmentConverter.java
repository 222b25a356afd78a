/*
 * Maps the three text alignment names to Gravity flags and serves them through the TemplateSource
 * lookups.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts a text alignment attribute to a Gravity value.
 */
public class AlignmentConverter implements TemplateSource<Integer> {
    private static final Map<String, Integer> VALUES = new HashMap<>();

    static {
        // Left and right use START and END, so they mirror under right-to-left layout; both also
        // centre vertically.
        VALUES.put("left", android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
        VALUES.put("center", android.view.Gravity.CENTER);
        VALUES.put("right", android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
    }

    public boolean accepts(String value) {
        // Trimmed before lookup; null is rejected instead of throwing.
        return value != null && VALUES.containsKey(value.trim());
    }

    public Integer convert(String value) {
        // Unknown names give null, and a null value throws, so call accepts first.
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
