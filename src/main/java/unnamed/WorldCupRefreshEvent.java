package unnamed;

/**
 * Posted when the world-cup home team changes: teamInfo is the team; type 1 asks the world-cup
 * channel to refresh its feed, 0 only marks the team in the team picker.
 */
public class WorldCupRefreshEvent {
    public final TeamManager.TeamInfo teamInfo;
    public final int type;

    public WorldCupRefreshEvent(TeamManager.TeamInfo teamInfo, int type) {
        this.teamInfo = teamInfo;
        this.type = type;
    }
}
