package unnamed;

/**
 * Readies ad reservations (an ad's "reserve" button on a web page) before one is made, off the
 * main thread. AdClickHandler2.reserveAd answers a reservation by opening the ad's action, so
 * nothing is kept here that needs loading first.
 */
public final class AdReserveManager {

    private AdReserveManager() {
    }

    public static void prepare() {
    }
}
