package unnamed;

/**
 * Passes the text a text view shows through unchanged; an empty text is shown too, only a missing
 * one is skipped.
 */
public class TextSetter implements TemplateSource<String> {

    public boolean accepts(String value) {
        return value != null;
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
