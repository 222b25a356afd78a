// Part of the API server stand-in (ApiServer): the paths of the app's own ads.
package server;

/**
 * The paths of the app's own ads.
 */
final class AdRoutes {
    private final ApiServer api;

    private AdRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        AdRoutes routes = new AdRoutes(api);
    }
}
