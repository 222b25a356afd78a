package unnamed;

import cartoon.paint.PaintTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The comic episodes waiting to download. An episode leaves the queue when it starts, pauses,
 * waits again, is cancelled or finishes.
 */
public class PaintTaskQueue {
    private static final PaintTaskQueue INSTANCE = new PaintTaskQueue();
    private final List<PaintTask> waiting = new ArrayList<>();

    public static PaintTaskQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void add(PaintTask task) {
        if (!waiting.contains(task)) {
            waiting.add(task);
        }
    }

    public synchronized void remove(PaintTask task) {
        waiting.remove(task);
    }

    public synchronized void onFinished(PaintTask task) {
        waiting.remove(task);
    }

    /**
     * A queued episode's download status changed; the queue keeps it as it is.
     */
    public void onStatusChanged(PaintTask task) {
    }
}
