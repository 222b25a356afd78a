package unnamed;

import io.reactivex.Scheduler;

/**
 * Tracks what the user reads in a profile feed. It works on the work scheduler and reports on the
 * post scheduler; its ReadHelper is handed to it when it is built.
 */
public class ReadManager {

    private final Scheduler workScheduler;
    private final Scheduler postScheduler;
    private ReadHelper readHelper;

    public ReadManager(Scheduler workScheduler, Scheduler postScheduler) {
        this.workScheduler = workScheduler;
        this.postScheduler = postScheduler;
    }

    public void setReadHelper(ReadHelper readHelper) {
        this.readHelper = readHelper;
    }
}
