package unnamed;

import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Builds MyFriendActivitiesFeedPresenter instances. The provider fields have no setter or
 * constructor in this class.
 */
public final class MyFriendActivitiesFeedPresenterFactory implements iby {
    private ids<RefreshPresenter<ListItem2, ModelParam, ModelResult>> refreshPresenter;

    private ids<ProfileFeedParams> params;

    private ids<FollowPairUseCase> followPairUseCase;

    private ids<CommentManager> commentManager;

    private ids<ReadManager> readManager;

    private ids<FollowingFeedUseCase> followingFeedUseCase;

    private ids<DataManager> dataManager;

    @Override
    public Object b() {
        return createPresenter();
    }

    public MyFriendActivitiesFeedPresenter createPresenter() {
        return createPresenter(refreshPresenter, params, followPairUseCase, commentManager, readManager, followingFeedUseCase, dataManager);
    }

    /**
     * Same three base injections as the profile presenter, plus the following-feed use case and
     * data manager set through MyFriendActivitiesFeedPresenterInjector.
     */
    public static MyFriendActivitiesFeedPresenter createPresenter(ids<RefreshPresenter<ListItem2, ModelParam, ModelResult>> refreshPresenter, ids<ProfileFeedParams> params, ids<FollowPairUseCase> followPairUseCase, ids<CommentManager> commentManager, ids<ReadManager> readManager, ids<FollowingFeedUseCase> followingFeedUseCase, ids<DataManager> dataManager) {
        MyFriendActivitiesFeedPresenter myFriendActivitiesFeedPresenter = new MyFriendActivitiesFeedPresenter(refreshPresenter.b(), params.b());
        BaseCProfileFeedInjector.injectDataSource(myFriendActivitiesFeedPresenter, followPairUseCase.b());
        BaseCProfileFeedInjector.injectEventBus(myFriendActivitiesFeedPresenter, commentManager.b());
        BaseCProfileFeedInjector.injectTracker(myFriendActivitiesFeedPresenter, readManager.b());
        MyFriendActivitiesFeedPresenterInjector.injectFollowingFeedUseCase(myFriendActivitiesFeedPresenter, followingFeedUseCase.b());
        MyFriendActivitiesFeedPresenterInjector.injectDataManager(myFriendActivitiesFeedPresenter, dataManager.b());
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
