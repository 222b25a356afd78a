package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.follow.UserFriend;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Follows and unfollows users through the server ("user/follow", "user/unfollow") and keeps the
 * signed-in user's following list (GlobalDataCache.followingFriends) as the server answers it
 * ("following": the users, as the web pages hand it over); whether a user is followed is read from
 * that list.
 */
public final class FollowRepositoryImpl implements FollowRepository {
    private static final FollowRepositoryImpl INSTANCE = new FollowRepositoryImpl();

    private FollowRepositoryImpl() {
    }

    public static FollowRepositoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Boolean> follow(final String userId, String source) {
        ApiRequest request = new ApiRequest("user/follow");
        request.putParam("utk", userId);
        if (source != null) {
            request.putParam("source", source);
        }
        return send(request, true).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean followed) {
                return followed || findFriend(userId) != null;
            }
        });
    }

    /** Stops following the user; emits whether the user is still followed. */
    public Observable<Boolean> unfollow(final String userId) {
        ApiRequest request = new ApiRequest("user/unfollow");
        request.putParam("utk", userId);
        return send(request, false).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean followed) {
                return followed && findFriend(userId) != null;
            }
        });
    }

    /** Whether the signed-in user follows the user, by the following list kept. */
    public Observable<Boolean> isFollowing(String userId) {
        return Observable.just(findFriend(userId) != null);
    }

    private static UserFriend findFriend(String userId) {
        List<UserFriend> friends = GlobalDataCache.getInstance().followingFriends;
        if (friends != null) {
            for (UserFriend friend : friends) {
                if (TextUtils.equals(friend.mUtk, userId)) {
                    return friend;
                }
            }
        }
        return null;
    }

    /**
     * Sends the request; on success the following list is the one the server answers. Emits
     * {@code follow} when the request succeeded and its opposite when it failed.
     */
    private Observable<Boolean> send(final ApiRequest apiRequest, final boolean follow) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                final ApiTask task = new ApiTask();
                task.request = apiRequest;
                task.setLoginRequired(true);
                task.setCallback(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskComplete(BaseTask finished) {
                        boolean success = task.getApiResult() != null && task.getApiResult().isSuccess();
                        if (success) {
                            updateFriends(task.getResponse().optJSONArray("following"));
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onNext(success == follow);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                task.execute();
            }
        });
    }

    /** Keeps the following list the server answered; an answer without one leaves the list. */
    private static void updateFriends(JSONArray following) {
        if (following == null) {
            return;
        }
        List<UserFriend> friends = new ArrayList<>();
        for (int i = 0; i < following.length(); i++) {
            friends.add(UserFriend.fromJson(following.optJSONObject(i), 1));
        }
        GlobalDataCache.getInstance().followingFriends = friends;
        GlobalDataCache.getInstance().followingDirty = true;
        GlobalDataCache.getInstance().saveFollowingFriends();
    }
}
