package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The use cases that follow a user (FollowRequest.userId), run on the io thread with the result
 * on the main thread.
 */
public final class FollowUseCases {

    private FollowUseCases() {
    }

    /** Follows the user; the result tells whether the user is followed now. */
    public static BaseCommandUseCase<FollowRequest, Boolean> getFollowUseCase() {
        return new BaseCommandUseCase<FollowRequest, Boolean>(Schedulers.io(), AndroidSchedulers.mainThread()) {
            @Override
            public Observable<Boolean> execute(FollowRequest params) {
                return FollowRepositoryImpl.getInstance().follow(params.userId, null);
            }
        };
    }

    /**
     * Follows the user; the result is the user's following list afterwards, or an error when the
     * user could not be followed.
     */
    public static BaseCommandUseCase<FollowRequest, List<UserFriend>> getFriendsUseCase() {
        return new BaseCommandUseCase<FollowRequest, List<UserFriend>>(Schedulers.io(), AndroidSchedulers.mainThread()) {
            @Override
            public Observable<List<UserFriend>> execute(FollowRequest params) {
                return FollowRepositoryImpl.getInstance().follow(params.userId, null)
                        .map(new Function<Boolean, List<UserFriend>>() {
                            @Override
                            public List<UserFriend> apply(Boolean followed) {
                                if (!followed) {
                                    throw new IllegalStateException("the user could not be followed");
                                }
                                return GlobalDataCache.getInstance().followingFriends;
                            }
                        });
            }
        };
    }
}
