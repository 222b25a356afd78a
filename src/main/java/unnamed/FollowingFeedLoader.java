/*
 * Refreshes the following feed for a request and emits the result as an Observable.
 */
package unnamed;

import io.reactivex.Observable;

public interface FollowingFeedLoader {
    Observable<ModelResult> refreshFollowing(ModelParam request);

}
