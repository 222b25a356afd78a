package unnamed;

import android.text.TextUtils;

/**
 * Passes a URL (of an image, a GIF or an animation) through unchanged; an empty one is skipped.
 */
public class UrlSetter implements TemplateSource<String> {

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value);
    }

    public String convert(String value) {
        return value;
    }

    @Override
    public String loadTemplate(String key) {
        return convert(key);
    }

    @Override
    public boolean hasTemplate(String key) {
        return accepts(key);
    }
}
