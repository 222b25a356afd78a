package unnamed;

import android.text.TextUtils;

/**
 * Converts a local page path attribute: a bare path is taken from the app's asset folder.
 */
public class PathConverter implements TemplateSource<String> {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value);
    }

    public String convert(String value) {
        if (value.startsWith("file://") || value.startsWith("http://") || value.startsWith("https://")) {
            return value;
        }
        return ASSET_PREFIX + (value.startsWith("/") ? value.substring(1) : value);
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
