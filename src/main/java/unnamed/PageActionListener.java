package unnamed;

/**
 * A page that can start the app and names itself as the place the user entered from.
 */
public interface PageActionListener {
    String getEnterAppName();

    /**
     * @return where the page was opened from, as the online action report's openFrom (0 to 7)
     */
    int getOnlineOpenFrom();
}
