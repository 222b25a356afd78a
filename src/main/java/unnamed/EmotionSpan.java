package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The image an emotion's description is shown as in a text.
 */
public class EmotionSpan extends ImageSpan {

    public EmotionSpan(Drawable drawable) {
        super(drawable);
    }
}
