package unnamed;

/**
 * Carries new header data (navigation strip and tips) to the world-cup channel.
 */
public class WorldCupDataEvent {
    public final WorldCupPageData pageData;

    public WorldCupDataEvent(WorldCupPageData pageData) {
        this.pageData = pageData;
    }
}
