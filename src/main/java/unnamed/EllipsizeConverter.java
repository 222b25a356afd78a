/*
 * Maps three lineBreakMode names to TextUtils.TruncateAt values through a fixed table; the
 * TemplateSource methods delegate to accepts and convert.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts a text lineBreakMode attribute to a TextUtils.TruncateAt.
 */
public class EllipsizeConverter implements TemplateSource<android.text.TextUtils.TruncateAt> {
    private static final Map<String, android.text.TextUtils.TruncateAt> VALUES = new HashMap<>();

    static {
        VALUES.put("byTruncatingHead", android.text.TextUtils.TruncateAt.START);
        VALUES.put("byTruncatingMiddle", android.text.TextUtils.TruncateAt.MIDDLE);
        VALUES.put("byTruncatingTail", android.text.TextUtils.TruncateAt.END);
    }

    public boolean accepts(String value) {
        // Null and unknown names are rejected, and surrounding whitespace is trimmed, so "
        // byTruncatingTail " is accepted.
        return value != null && VALUES.containsKey(value.trim());
    }

    public android.text.TextUtils.TruncateAt convert(String value) {
        // Check accepts first: an unknown name returns null, and a null value throws
        // NullPointerException on trim.
        return VALUES.get(value.trim());
    }

    @Override
    public android.text.TextUtils.TruncateAt loadTemplate(String key) {
        return convert(key);
    }

    @Override
    public boolean hasTemplate(String key) {
        return accepts(key);
    }
}
