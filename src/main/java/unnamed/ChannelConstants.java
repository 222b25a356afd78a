package unnamed;

/**
 * Constants for the channel.
 */
public class ChannelConstants {
    /**
     * Mutable process-wide statics. Both fields are null until assigned.
     */
    public static String primaryText;
    public static String secondaryText;

    /** Category id the plug-in gets for a movie opened from a Migu card. */
    public static final String MOVIE_CATEGORY_ID = "movie";

    /**
     * The Migu TV category the user has selected (id and name); reported as tv_cate_id and handed
     * to the plug-in. Null until a category is selected.
     */
    public static String currentClassifyId;
    public static String currentClassifyName;
}
