/*
 * Unfollows a user by passing the request's userId to the unfollow call on the
 * FollowRepositoryImpl singleton. The request must be non-null, because its userId is read first.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class UnfollowUseCase extends BaseCommandUseCase<FollowRequest, Boolean> {
    private final FollowRepositoryImpl repository = FollowRepositoryImpl.getInstance();

    public UnfollowUseCase(Scheduler workScheduler, Scheduler postScheduler) {
        super(workScheduler, postScheduler);
    }

    @Override
    public Observable<Boolean> execute(FollowRequest params) {
        String userId = params.userId;
        return repository.unfollow(userId);
    }
}
