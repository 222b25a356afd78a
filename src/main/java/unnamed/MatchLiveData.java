package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The world-cup matches a live-match card shows, in the order of the strip.
 */
public class MatchLiveData {
    private final List<Match> matches = new ArrayList<>();

    public List<Match> getMatches() {
        return matches;
    }

    /** One match: the two teams, the score (empty before kick-off) and its state. */
    public static class Match {
        public String homeTeam;
        public String awayTeam;
        public String score;
        public String status;
    }
}
