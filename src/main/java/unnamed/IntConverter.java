/*
 * Lets an integer attribute act as a TemplateSource: the key itself is the value, parsed after
 * trimming, and hasTemplate says whether loadTemplate can parse it.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Converts a whole-number attribute.
 */
public class IntConverter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public Integer convert(String value) {
        // Throws NumberFormatException on text that accepts rejects, such as " 12a".
        return Integer.parseInt(value.trim());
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
