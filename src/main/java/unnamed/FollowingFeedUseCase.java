/*
 * Forwards each request straight to its FollowingFeedLoader's refreshFollowing. Nothing is added
 * beyond the two schedulers handed to the base class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FollowingFeedUseCase extends BaseCommandUseCase<ModelParam, ModelResult> {
    private final FollowingFeedLoader feedLoader;

    public FollowingFeedUseCase(FollowingFeedLoader feedLoader,
                                Scheduler workScheduler,
                                Scheduler postScheduler) {
        super(workScheduler, postScheduler);
        this.feedLoader = feedLoader;
    }

    @Override
    public Observable<ModelResult> execute(final ModelParam request) {
        return feedLoader.refreshFollowing(request);
    }
}
