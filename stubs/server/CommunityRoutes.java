// Part of the API server stand-in (ApiServer): the paths of the community's posts, talk, vine and we-media.
package server;

/**
 * The paths of the community's posts, talk, vine and we-media.
 */
final class CommunityRoutes {
    private final ApiServer api;

    private CommunityRoutes(ApiServer api) {
        this.api = api;
    }

    static void register(ApiServer api) {
        CommunityRoutes routes = new CommunityRoutes(api);
    }
}
