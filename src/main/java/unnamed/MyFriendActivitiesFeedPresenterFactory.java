package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Builds MyFriendActivitiesFeedPresenter instances. The provider fields have no setter or
 * constructor in this class.
 */
public final class MyFriendActivitiesFeedPresenterFactory implements Factory {
    private Provider<RefreshPresenter<ListItem2, ModelParam, ModelResult>> refreshPresenter;

    private Provider<ProfileFeedParams> params;

    private Provider<FollowPairUseCase> followPairUseCase;

    private Provider<CommentManager> commentManager;

    private Provider<ReadManager> readManager;

    private Provider<FollowingFeedUseCase> followingFeedUseCase;

    private Provider<DataManager> dataManager;

    @Override
    public Object get() {
        return createPresenter();
    }

    public MyFriendActivitiesFeedPresenter createPresenter() {
        return createPresenter(refreshPresenter, params, followPairUseCase, commentManager, readManager, followingFeedUseCase, dataManager);
    }

    /**
     * Same three base injections as the profile presenter, plus the following-feed use case and
     * data manager set through MyFriendActivitiesFeedPresenterInjector.
     */
    public static MyFriendActivitiesFeedPresenter createPresenter(Provider<RefreshPresenter<ListItem2, ModelParam, ModelResult>> refreshPresenter, Provider<ProfileFeedParams> params, Provider<FollowPairUseCase> followPairUseCase, Provider<CommentManager> commentManager, Provider<ReadManager> readManager, Provider<FollowingFeedUseCase> followingFeedUseCase, Provider<DataManager> dataManager) {
        MyFriendActivitiesFeedPresenter myFriendActivitiesFeedPresenter = new MyFriendActivitiesFeedPresenter(refreshPresenter.get(), params.get());
        BaseCProfileFeedInjector.injectDataSource(myFriendActivitiesFeedPresenter, followPairUseCase.get());
        BaseCProfileFeedInjector.injectEventBus(myFriendActivitiesFeedPresenter, commentManager.get());
        BaseCProfileFeedInjector.injectTracker(myFriendActivitiesFeedPresenter, readManager.get());
        MyFriendActivitiesFeedPresenterInjector.injectFollowingFeedUseCase(myFriendActivitiesFeedPresenter, followingFeedUseCase.get());
        MyFriendActivitiesFeedPresenterInjector.injectDataManager(myFriendActivitiesFeedPresenter, dataManager.get());
        return myFriendActivitiesFeedPresenter;
    }

    /**
     * Only constructs the presenter. None of the five injected fields is set, so the caller must
     * assign them before use.
     */
    public static MyFriendActivitiesFeedPresenter createPresenter(RefreshPresenter<ListItem2, ModelParam, ModelResult> refreshPresenter, ProfileFeedParams params) {
        return new MyFriendActivitiesFeedPresenter(refreshPresenter, params);
    }
}
