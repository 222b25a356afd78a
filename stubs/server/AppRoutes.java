// Part of the API server stand-in (ApiServer): the paths of the app-wide calls (home screen, bottom bar, search, HipuService).
package server;

/**
 * The paths of the app-wide calls (home screen, bottom bar, search, HipuService).
 */
final class AppRoutes {
    private final ApiServer api;

    private AppRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        AppRoutes routes = new AppRoutes(api);
    }
}
