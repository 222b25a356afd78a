package unnamed;

/**
 * A section title of the article page's list: its text and icon.
 */
public class TitleItem {
    public String title;
    public int iconResId;
}
