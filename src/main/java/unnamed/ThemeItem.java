package unnamed;

/**
 * A page of the theme discovery list, as its presenter's transformers pass it along.
 */
public class ThemeItem {
}
