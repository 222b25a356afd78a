package unnamed;

import android.text.TextUtils;

/**
 * Converts a view's id attribute: a number is that id, any other name gives the id derived from
 * it, the same one ConstraintSetter gives constraints naming the view.
 */
public class IdSetter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value);
    }

    public Integer convert(String value) {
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
