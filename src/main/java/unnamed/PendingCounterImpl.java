/*
 * Keeps two atomic counters: pendingCount tracks increments minus decrements, and snapshot sets
 * completedCount to pendingCount.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Refresh controller implementation
 */

public class PendingCounterImpl implements PendingCounter {

    public AtomicInteger pendingCount = new AtomicInteger(); // total number pending request
    public AtomicInteger completedCount = new AtomicInteger();

    public PendingCounterImpl() {
        this.pendingCount.set(0);
        this.completedCount.set(0);
    }

    @Override
    public void increment() {
        pendingCount.incrementAndGet();
        // completedCount grows with each increment only once it is non-zero: from 0 it is put back
        // to 0, and from 2 it becomes 3.
        if (completedCount.getAndIncrement() == 0) {
            completedCount.set(0);
        }
    }

    @Override
    public void decrement() {
        pendingCount.decrementAndGet();
    }

    public void snapshot() {
        completedCount.set(pendingCount.get());
    }

}
