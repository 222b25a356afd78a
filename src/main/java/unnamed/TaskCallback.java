package unnamed;

import com.wellatro.news.tasks.BaseTask;

/**
 * Told when a task ends. A task calls every completion method below with itself, so an
 * implementation overrides the one it listens with; onCancel is called when the task is
 * cancelled instead.
 */
public interface TaskCallback<T extends BaseTask> {
    default void onTaskFinished(T task) {
    }

    default void onTaskComplete(T task) {
    }

    default void onTaskCompleted(T task) {
    }

    default void onComplete(T task) {
    }

    default void onFinished(T task) {
    }

    default void onFinish(T task) {
    }

    default void onSuccess(T task) {
    }

    default void onResult(TaskResult result) {
    }

    default void onCancel() {
    }
}
