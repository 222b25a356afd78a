/*
 * Parses a decimal attribute to a Float; hasTemplate and loadTemplate call accepts and convert,
 * which apply the same trimmed parse, so any accepted value converts.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Converts a decimal-number attribute, such as an animation's progress or scale.
 */
public class FloatSetter implements TemplateSource<Float> {

    public boolean accepts(String value) {
        // Null or empty fails here, while whitespace-only fails the parse.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Float.parseFloat(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public Float convert(String value) {
        return Float.parseFloat(value.trim());
    }

    @Override
    public Float loadTemplate(String key) {
        return convert(key);
    }

    @Override
    public boolean hasTemplate(String key) {
        return accepts(key);
    }
}
