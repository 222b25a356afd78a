/*
 * Forwards increments and decrements to a shared PendingCounterImpl and lets subclasses consume
 * completed counts one at a time; refreshState must be set before increment or decrement is
 * called.
 */
package unnamed;

public class ThrottledRefreshHelper implements PendingCounter {

    protected PendingCounterImpl refreshState;
    protected boolean refreshing;

    @Override
    public void increment() {
        refreshState.increment();
    }

    @Override
    public void decrement() {
        refreshState.decrement();
    }

    /**
     * Returns true only while completedCount was positive before the decrement. A count of 2
     * allows two true results, then the third call sees 0 and resets the count to 0 instead of
     * leaving it at -1; a null refreshState gives false.
     */
    protected boolean tryConsume() {
        if (refreshState == null) {
            return false;
        }

        if (refreshState.completedCount.getAndDecrement() > 0) {
            return true;
        }

        refreshState.completedCount.set(0);
        return false;
    }

    protected void reset() {
        if (refreshState != null) refreshState.snapshot();
    }
}
