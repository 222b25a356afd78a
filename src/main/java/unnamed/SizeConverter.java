/*
 * hasTemplate and loadTemplate delegate to accepts and convert. accepts checks that the value,
 * once trimmed and stripped of a "dp" or "px" suffix, parses as a float. convert keeps px values
 * as truncated pixels and passes all others to DensityUtil.dp2px.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Converts a size attribute ("40", "40dp" or "40px") to pixels.
 */
public class SizeConverter implements TemplateSource<Integer> {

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
        float number = Float.parseFloat(stripUnit(value));
        // For example " 12.7px " gives 12, while "40" and "40dp" both give dp2px(40); input that
        // accepts rejects throws NumberFormatException here.
        return value.trim().endsWith("px") ? (int) number : DensityUtil.dp2px(number);
    }

    private static String stripUnit(String value) {
        String trimmed = value.trim();
        if (trimmed.endsWith("dp") || trimmed.endsWith("px")) {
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
