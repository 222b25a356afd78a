package unnamed;

import android.text.TextUtils;

/**
 * Passes a template's data string through unchanged; an empty string holds no data.
 */
public class DataSetter implements TemplateSource<String> {

    public boolean hasValue(String value) {
        return !TextUtils.isEmpty(value);
    }

    public String getValue(String value) {
        return value;
    }

    @Override
    public String loadTemplate(String key) {
        return getValue(key);
    }

    @Override
    public boolean hasTemplate(String key) {
        return hasValue(key);
    }
}
