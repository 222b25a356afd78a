/*
 * Spreads tasks over two single-thread executors by session id, so tasks that map to one executor
 * run one at a time in submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class RepeaterThreadPool {

    private static final ExecutorService[] executors = new ExecutorService[2];
    static {
        for (int i = 0; i < 2; i++) {
            executors[i] = Executors.newSingleThreadExecutor(new RepeaterThreadFactory());
        }
    }
    public static void execute(int sessionId, Runnable runnable) {
        // Java's % keeps the sign, so sessionId -3 gives -1, which Math.abs maps to executor 1. A
        // sessionId of 4 gives executor 0.
        int value = sessionId % 2;
        executors[Math.abs(value)].submit(runnable);
    }

    static AtomicInteger counter = new AtomicInteger(0);
}
