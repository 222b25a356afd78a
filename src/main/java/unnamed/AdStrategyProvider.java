package unnamed;

/**
 * The ad strategy the application hands the ad module with the splash set-up.
 */
public class AdStrategyProvider {

    private static final AdStrategyProvider instance = new AdStrategyProvider();

    private AdStrategyProvider() {
    }

    public static AdStrategyProvider getInstance() {
        return instance;
    }
}
