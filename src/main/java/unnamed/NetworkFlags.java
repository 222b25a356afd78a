package unnamed;

/**
 * Debug switch of the network code; the application turns it off at start-up.
 */
public class NetworkFlags {

    public static boolean enabled;
}
