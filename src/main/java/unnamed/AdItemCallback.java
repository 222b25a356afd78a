package unnamed;

/**
 * What a feed card view binds: the list item, its data, and whether its divider is hidden.
 */
public class AdItemCallback {
    public Object item;
    public Object data;
    public boolean hideDivider;
}
