package unnamed;

import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Runs the queued tasks one after another on the given executor. Before each task the condition is
 * asked: when its check returns true the chain stops there, tells the condition through
 * onSkipped, and leaves the rest of the queue for a later run.
 */
public class TaskChain {

    public interface Condition {
        boolean check();

        void onSkipped();
    }

    private final Executor executor;
    private final Queue<Runnable> queue;
    private Condition condition;

    private TaskChain(Executor executor, Queue<Runnable> queue) {
        this.executor = executor;
        this.queue = queue;
    }

    public static TaskChain create(Executor executor, Queue<Runnable> queue) {
        return new TaskChain(executor, queue);
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable task;
                while ((task = queue.peek()) != null) {
                    if (condition != null && condition.check()) {
                        condition.onSkipped();
                        return;
                    }
                    // Removed only when it is about to run, so a skipped task stays queued.
                    if (queue.remove(task)) {
                        task.run();
                    }
                }
            }
        });
    }
}
