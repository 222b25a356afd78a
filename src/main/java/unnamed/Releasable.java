package unnamed;

/**
 * A row that holds resources (players, animations) to free when it leaves the list.
 */
public interface Releasable {
    void release();
}
