package unnamed;

/**
 * One ranking list of the comic boards page, as the board API returns it.
 */
public class RankListInfo {
}
