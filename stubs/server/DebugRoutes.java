// Part of the API server stand-in (ApiServer): the paths of the internal test screens.
package server;

/**
 * The paths of the internal test screens.
 */
final class DebugRoutes {
    private final ApiServer api;

    private DebugRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        DebugRoutes routes = new DebugRoutes(api);
    }
}
