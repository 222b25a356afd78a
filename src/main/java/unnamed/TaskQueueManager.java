package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds the requests that failed and wait to be retried once the network is back.
 */
public class TaskQueueManager {

    private static final TaskQueueManager instance = new TaskQueueManager();

    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    private TaskQueueManager() {
    }

    public static TaskQueueManager getInstance() {
        return instance;
    }

    public Queue<Runnable> getQueue() {
        return queue;
    }
}
