package unnamed;

/**
 * Whether the user follows each world-cup team's channel, kept in KeyValueStore by team id.
 */
public class WorldCupStore {
    private static final WorldCupStore INSTANCE = new WorldCupStore();

    public static WorldCupStore getInstance() {
        return INSTANCE;
    }

    public void setFollowed(boolean followed, String teamId) {
        KeyValueStore.putBoolean("worldcup_followed_" + teamId, followed);
    }
}
