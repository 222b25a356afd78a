package unnamed;

import io.reactivex.Observable;

/**
 * Follows users for the signed-in user.
 */
public interface FollowRepository {

    /**
     * Follows the user; emits whether the user is followed now.
     *
     * @param userId the utk of the user to follow
     * @param source where the follow was asked from, or null
     */
    Observable<Boolean> follow(String userId, String source);
}
