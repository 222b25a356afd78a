package unnamed;

/**
 * Asks for the albums of one Ximalaya leaderboard.
 */
public class XimaRankRequest extends CardRequest2 {
    public final int rankListId;
    public final String kind;

    public XimaRankRequest(int rankListId, String kind) {
        this.rankListId = rankListId;
        this.kind = kind;
    }
}
