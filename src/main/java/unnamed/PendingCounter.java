package unnamed;

/**
 * Interface to count pending refresh
 */
public interface PendingCounter {

    /**
     * Counts one more pending refresh; decrement undoes one.
     */
    void increment();

    void decrement();
}
