package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Converts a placeholder attribute, the name of one of the app's drawables, to its resource id.
 */
public class PlaceholderConverter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value) && resolve(value) != 0;
    }

    public Integer convert(String value) {
        return resolve(value);
    }

    private static int resolve(String name) {
        Context context = AppContext.get();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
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
