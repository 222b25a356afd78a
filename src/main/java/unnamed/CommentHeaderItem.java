package unnamed;

/**
 * A section header of a comment list: its title, icon, the colour of its divider line (a colour
 * resource) and whether a divider is drawn above it.
 */
public class CommentHeaderItem {
    public final String title;
    public final int iconRes;
    public final int colorRes;
    public boolean showTopDivider;

    public CommentHeaderItem(String title, int iconRes, int colorRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
