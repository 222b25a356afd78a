/*
 * Tells whether a value parses as a number with an optional dp, sp or px unit, and turns it into
 * pixels. It serves the template lookups through hasTemplate and loadTemplate.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Converts a dimension attribute ("12", "12dp", "12sp" or "12px") to pixels.
 */
public class FontSizeConverter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Float.parseFloat(stripUnit(value));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public Integer convert(String value) {
        value = value.trim();
        float number = Float.parseFloat(stripUnit(value));
        // "12.7px" gives 12, since the cast drops the fraction. A value with no unit falls through
        // to dp.
        if (value.endsWith("px")) {
            return (int) number;
        }
        if (value.endsWith("sp")) {
            return DensityUtil.sp2px(number);
        }
        return DensityUtil.dp2px(number);
    }

    private static String stripUnit(String value) {
        String trimmed = value.trim();
        if (trimmed.endsWith("dp") || trimmed.endsWith("px") || trimmed.endsWith("sp")) {
            // The inner trim lets "12 dp" parse as 12.
            return trimmed.substring(0, trimmed.length() - 2).trim();
        }
        return trimmed;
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
