package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads a user's friend data off the main thread and posts it to the main thread: the list of the
 * friends the user follows. It works for the user of the RequestHelper it is given.
 */
public class DataManager {
    private final Scheduler ioScheduler;
    private final Scheduler mainScheduler;
    private RequestHelper requestHelper;

    public DataManager(Scheduler ioScheduler, Scheduler mainScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Sets the helper of the user whose data this manager loads.
     */
    public void setRequestHelper(RequestHelper requestHelper) {
        this.requestHelper = requestHelper;
    }

    /**
     * Emits the friends the user follows (a List of UserFriend, empty when none is known) to the
     * observer, then completes. The app keeps the following list of the signed-in user only.
     */
    @SuppressWarnings("unchecked")
    public void execute(final FriendListRequest request, Observer observer) {
        Observable.fromCallable(new Callable<List<UserFriend>>() {
            @Override
            public List<UserFriend> call() {
                List<UserFriend> friends = GlobalDataCache.getInstance().followingFriends;
                return friends == null || !AccountUtils.isCurrentUser(request.userToken) ? new ArrayList<UserFriend>() : new ArrayList<>(friends);
            }
        }).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(observer);
    }
}
