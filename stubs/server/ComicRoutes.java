// Part of the API server stand-in (ApiServer): the paths of comics.
package server;

/**
 * The paths of comics.
 */
final class ComicRoutes {
    private final ApiServer api;

    private ComicRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        ComicRoutes routes = new ComicRoutes(api);
    }
}
