// Part of the API server stand-in (ApiServer): the paths of push and messages.
package server;

/**
 * The paths of push and messages.
 */
final class PushRoutes {
    private final ApiServer api;

    private PushRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        PushRoutes routes = new PushRoutes(api);
    }
}
