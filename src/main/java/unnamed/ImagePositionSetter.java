package unnamed;

import android.view.Gravity;

/**
 * Converts where a text-with-image view puts its image: "left", "top", "right" or "bottom", to the
 * Gravity constant.
 */
public class ImagePositionSetter implements TemplateSource<Integer> {

    public boolean accepts(String value) {
        return "left".equals(value) || "top".equals(value) || "right".equals(value) || "bottom".equals(value);
    }

    public Integer convert(String value) {
        switch (value) {
            case "top":
                return Gravity.TOP;
            case "right":
                return Gravity.RIGHT;
            case "bottom":
                return Gravity.BOTTOM;
            default:
                return Gravity.LEFT;
        }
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
