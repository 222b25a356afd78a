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
}
