package unnamed;

/**
 * Saves the user's world-cup home team on the server.
 */
public class TeamRequest extends ApiTask {

    public TeamRequest(TaskCallback callback) {
        super(callback);
        this.name = "worldcup-select-team";
        request = new ApiRequest("worldcup/select-team");
        setLoginRequired(true);
    }

    public void setTeamId(String teamId) {
        request.putParam("team_id", teamId);
    }
}
