/*
 * Static setters that write the following-feed use case and data manager straight into a
 * MyFriendActivitiesFeedPresenter's fields; MyFriendActivitiesFeedPresenterFactory calls both
 * right after construction.
 */
package unnamed;

import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;

public final class MyFriendActivitiesFeedPresenterInjector {
    public static void injectFollowingFeedUseCase(MyFriendActivitiesFeedPresenter myFriendActivitiesFeedPresenter, FollowingFeedUseCase followingFeedUseCase) {
        myFriendActivitiesFeedPresenter.followingFeedUseCase = followingFeedUseCase;
    }

    public static void injectDataManager(MyFriendActivitiesFeedPresenter myFriendActivitiesFeedPresenter, DataManager dataManager) {
        myFriendActivitiesFeedPresenter.dataManager = dataManager;
    }
}
