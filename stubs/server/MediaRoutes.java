// Part of the API server stand-in (ApiServer): the paths of video, audio, FM and TV.
package server;

/**
 * The paths of video, audio, FM and TV.
 */
final class MediaRoutes {
    private final ApiServer api;

    private MediaRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        MediaRoutes routes = new MediaRoutes(api);
    }
}
