/*
 * Wires a FollowingFeedUseCase by hand: a new FollowingDataSource feeds a UserFollowingSource,
 * with work on the io scheduler and results posted to the Android main thread.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowingUseCaseFactory {
    public static FollowingFeedUseCase create() {
        FollowingDataSource stateDataSource = new FollowingDataSource();
        return new FollowingFeedUseCase(
                new UserFollowingSource(stateDataSource),
                Schedulers.io(),
                AndroidSchedulers.mainThread());
    }
}
