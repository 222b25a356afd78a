package unnamed;

/**
 * A page that can start the app and names itself as the place the user entered from.
 */
public interface PageActionListener {
    String getEnterAppName();
}
