package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Converts a background attribute: a colour literal such as "#FFFFFF" gives a plain colour, any
 * other value names an image of the Chameleon resources.
 */
public class DrawableConverter implements TemplateSource<Drawable> {

    public boolean accepts(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * @return the drawable, or null when the resources hold no such image
     */
    public Drawable convert(String value) {
        if (value.startsWith("#")) {
            return new ColorDrawable(new ColorConverter().convert(value));
        }
        return ChameleonResourceManager.getInstance().getImage(value);
    }

    @Override
    public Drawable loadTemplate(String key) {
        return convert(key);
    }

    @Override
    public boolean hasTemplate(String key) {
        return accepts(key);
    }
}
