package unnamed;

import android.text.TextUtils;

/**
 * Converts the data of a night-mode GIF view: the GIF's http or https URL, passed through.
 */
public class NightGifSetter implements TemplateSource<String> {

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value) && (value.startsWith("http://") || value.startsWith("https://"));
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
