package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Converts the name of one of the app's raw resources (a Lottie animation) to its resource id.
 */
public class RawResSetter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value) && resolve(value) != 0;
    }

    public Integer convert(String value) {
        return resolve(value);
    }

    private static int resolve(String name) {
        Context context = AppContext.get();
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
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
