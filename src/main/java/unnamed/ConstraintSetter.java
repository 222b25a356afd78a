package unnamed;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;

/**
 * Converts the target of a template constraint to a view id: "parent" to the parent, a number to
 * that id, and any other name to the id derived from it.
 */
public class ConstraintSetter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value);
    }

    public int convert(String value) {
        if ("parent".equals(value)) {
            return ConstraintLayout.LayoutParams.PARENT_ID;
        }
        if (TextUtils.isDigitsOnly(value)) {
            return Integer.parseInt(value);
        }
        return value.hashCode() & 0x7fffffff;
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
