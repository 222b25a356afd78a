package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;

/**
 * Converts a template width or height: "match_parent" to -1, "wrap_content" to -2, a number of dp
 * (with or without a "dp" suffix) to pixels, and a number with a "px" suffix to those pixels.
 */
public class SizeSetter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if ("match_parent".equals(value) || "wrap_content".equals(value)) {
            return true;
        }
        try {
            Float.parseFloat(stripUnit(value));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public int convert(String value) {
        if ("match_parent".equals(value)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ("wrap_content".equals(value)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        float number = Float.parseFloat(stripUnit(value));
        if (value.endsWith("px")) {
            return (int) number;
        }
        return DensityUtil.dp2px(number);
    }

    private static String stripUnit(String value) {
        if (value.endsWith("dp") || value.endsWith("px")) {
            return value.substring(0, value.length() - 2).trim();
        }
        return value.trim();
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
