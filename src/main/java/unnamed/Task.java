package unnamed;

/**
 * A unit of the reader's background work. Its steps are the lifecycle hooks below, which a
 * subclass extends: execute starts the work, pause, resume and cancel steer it, finish reports
 * its end (success and a result or a reason) and onFailure runs before a failed finish.
 */
public abstract class Task implements Cloneable {

    public void execute() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void cancel() {
    }

    public void finish(boolean success, Object result) {
    }

    protected void onFailure() {
    }
}
