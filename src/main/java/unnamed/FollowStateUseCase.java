/*
 * Checks whether a user is followed by passing the request's userId to the FollowRepositoryImpl
 * singleton. params must be non-null, because its userId is read before any call.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FollowStateUseCase extends BaseCommandUseCase<FollowRequest, Boolean> {
    private final FollowRepositoryImpl repository = FollowRepositoryImpl.getInstance();
    public FollowStateUseCase(Scheduler workScheduler, Scheduler postScheduler) {
        super(workScheduler, postScheduler);
    }
    @Override
    public Observable<Boolean> execute(FollowRequest params) {
        String userId = params.userId;
        return repository.isFollowing(userId);
    }
}
