package unnamed;

/**
 * One ranking list of the comic boards page, as the board API returns it.
 */
public class RankListInfo {
    /**
     * The board's id (the rank_list_id its albums are asked by) and its name.
     */
    public String id;
    public String name;
}
