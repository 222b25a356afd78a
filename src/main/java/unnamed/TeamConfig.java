package unnamed;

/**
 * Where the world-cup team pages were opened from: the current page, and the group (id and from
 * id) their reports carry. One instance for the app.
 */
public class TeamConfig {
    private static final TeamConfig INSTANCE = new TeamConfig();

    public String currentPage;
    public String groupId;
    public String fromId;

    public static TeamConfig getInstance() {
        return INSTANCE;
    }
}
