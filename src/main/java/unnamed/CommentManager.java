package unnamed;

import io.reactivex.Scheduler;

/**
 * Handles the comments of a profile feed. It works on the work scheduler and reports on the post
 * scheduler; its ItemHelper is handed to it when it is built.
 */
public class CommentManager {

    private final Scheduler workScheduler;
    private final Scheduler postScheduler;
    private ItemHelper itemHelper;

    public CommentManager(Scheduler workScheduler, Scheduler postScheduler) {
        this.workScheduler = workScheduler;
        this.postScheduler = postScheduler;
    }

    public void setItemHelper(ItemHelper itemHelper) {
        this.itemHelper = itemHelper;
    }
}
