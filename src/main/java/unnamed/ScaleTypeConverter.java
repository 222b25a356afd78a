/*
 * Maps the four contentMode strings to Android ImageView scale types through one static lookup
 * table. The template-source methods only forward to accepts and convert.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts an image's contentMode attribute to an ImageView scale type.
 */
public class ScaleTypeConverter implements TemplateSource<android.widget.ImageView.ScaleType> {
    private static final Map<String, android.widget.ImageView.ScaleType> VALUES = new HashMap<>();

    static {
        VALUES.put("scaleToFill", android.widget.ImageView.ScaleType.FIT_XY);
        VALUES.put("scaleAspectFit", android.widget.ImageView.ScaleType.FIT_CENTER);
        VALUES.put("scaleAspectFill", android.widget.ImageView.ScaleType.CENTER_CROP);
        VALUES.put("center", android.widget.ImageView.ScaleType.CENTER);
    }

    public boolean accepts(String value) {
        // Trimming lets " scaleAspectFit " match. The lookup is case-sensitive, so "ScaleToFill"
        // is rejected.
        return value != null && VALUES.containsKey(value.trim());
    }

    public android.widget.ImageView.ScaleType convert(String value) {
        // A null value throws NullPointerException at trim, and an unknown value returns null, so
        // callers check accepts first.
        return VALUES.get(value.trim());
    }

    @Override
    public android.widget.ImageView.ScaleType loadTemplate(String key) {
        return convert(key);
    }

    @Override
    public boolean hasTemplate(String key) {
        return accepts(key);
    }
}
