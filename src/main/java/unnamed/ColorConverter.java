package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Converts a colour attribute: a literal such as "#FF0000" or "#80FF0000", or the name of a
 * colour in the Chameleon resources.
 */
public class ColorConverter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * @return the colour; a name the resources do not hold gives 0 (transparent)
     */
    public Integer convert(String value) {
        if (value.startsWith("#")) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
        return ChameleonResourceManager.getInstance().getColor(value);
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
