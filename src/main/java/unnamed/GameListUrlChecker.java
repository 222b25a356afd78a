package unnamed;

/**
 * Recognises the address of the partner's game list page, which opens through the game
 * registration instead of as a plain web page.
 */
public final class GameListUrlChecker {

    private GameListUrlChecker() {
    }

    public static boolean isGameListUrl(String url) {
        return url != null && url.contains("/GameList/GameAllList");
    }
}
