// Part of the API server stand-in (ApiServer): the paths of the novel tab and the reader plug-in.
package server;

/**
 * The paths of the novel tab and the reader plug-in.
 */
final class NovelRoutes {
    private final ApiServer api;

    private NovelRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        NovelRoutes routes = new NovelRoutes(api);
    }
}
