/*
 * Builds a MyFriendActivitiesFeedPresenter for dependency injection. get() calls the static
 * createPresenter, which constructs the presenter from the refresh presenter and feed params. It
 * applies the same three BaseCProfileFeedInjector setters used for the profile feed presenter. It
 * then adds the following-feed use case and data manager through
 * MyFriendActivitiesFeedPresenterInjector. The two-argument createPresenter skips every injection
 * step.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Builds MyFriendActivitiesFeedPresenter instances from the seven providers given at
 * construction.
 */
public final class MyFriendActivitiesFeedPresenterFactory implements Factory {
    private Provider<RefreshPresenter<ListItem2, ModelParam, ModelResult>> refreshPresenter;

    private Provider<ProfileFeedParams> params;

    private Provider<FollowPairUseCase> followPairUseCase;

    private Provider<CommentManager> commentManager;

    private Provider<ReadManager> readManager;

    private Provider<FollowingFeedUseCase> followingFeedUseCase;

    private Provider<DataManager> dataManager;

    /**
     * Only stores the providers; each createPresenter call pulls one fresh value from every one of
     * them.
     */
    public MyFriendActivitiesFeedPresenterFactory(Provider<RefreshPresenter<ListItem2, ModelParam, ModelResult>> refreshPresenter, Provider<ProfileFeedParams> params, Provider<FollowPairUseCase> followPairUseCase, Provider<CommentManager> commentManager, Provider<ReadManager> readManager, Provider<FollowingFeedUseCase> followingFeedUseCase, Provider<DataManager> dataManager) {
        this.refreshPresenter = refreshPresenter;
        this.params = params;
        this.followPairUseCase = followPairUseCase;
        this.commentManager = commentManager;
        this.readManager = readManager;
        this.followingFeedUseCase = followingFeedUseCase;
        this.dataManager = dataManager;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public MyFriendActivitiesFeedPresenter createPresenter() {
        return createPresenter(refreshPresenter, params, followPairUseCase, commentManager, readManager, followingFeedUseCase, dataManager);
    }

    public static MyFriendActivitiesFeedPresenter createPresenter(Provider<RefreshPresenter<ListItem2, ModelParam, ModelResult>> refreshPresenter, Provider<ProfileFeedParams> params, Provider<FollowPairUseCase> followPairUseCase, Provider<CommentManager> commentManager, Provider<ReadManager> readManager, Provider<FollowingFeedUseCase> followingFeedUseCase, Provider<DataManager> dataManager) {
        // The constructor takes just two values; the remaining five dependencies are written
        // afterward, so nothing in the constructor can rely on them.
        MyFriendActivitiesFeedPresenter myFriendActivitiesFeedPresenter = new MyFriendActivitiesFeedPresenter(refreshPresenter.get(), params.get());
        BaseCProfileFeedInjector.injectDataSource(myFriendActivitiesFeedPresenter, followPairUseCase.get());
        BaseCProfileFeedInjector.injectEventBus(myFriendActivitiesFeedPresenter, commentManager.get());
        BaseCProfileFeedInjector.injectTracker(myFriendActivitiesFeedPresenter, readManager.get());
        // The last two dependencies go through this presenter's own injector rather than
        // BaseCProfileFeedInjector, after the three shared ones are set.
        MyFriendActivitiesFeedPresenterInjector.injectFollowingFeedUseCase(myFriendActivitiesFeedPresenter, followingFeedUseCase.get());
        MyFriendActivitiesFeedPresenterInjector.injectDataManager(myFriendActivitiesFeedPresenter, dataManager.get());
        return myFriendActivitiesFeedPresenter;
    }

    /**
     * Returns a presenter with only its constructor arguments set; the follow-pair, comment, read,
     * following-feed and data-manager dependencies are not written here.
     */
    public static MyFriendActivitiesFeedPresenter createPresenter(RefreshPresenter<ListItem2, ModelParam, ModelResult> refreshPresenter, ProfileFeedParams params) {
        return new MyFriendActivitiesFeedPresenter(refreshPresenter, params);
    }
}
