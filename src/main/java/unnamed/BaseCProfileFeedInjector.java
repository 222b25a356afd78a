/*
 * Field-injection helpers that write a FollowPairUseCase, CommentManager and ReadManager straight
 * into a BaseCProfileFeedPresenter's fields. Each one overwrites its field with no null check.
 */
package unnamed;

import com.wellatro.news.profile.client.BaseCProfileFeedPresenter;

public final class BaseCProfileFeedInjector {
    public static void injectDataSource(BaseCProfileFeedPresenter instance, FollowPairUseCase dataSource) {
        instance.dataSource = dataSource;
    }

    public static void injectEventBus(BaseCProfileFeedPresenter instance, CommentManager eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectTracker(BaseCProfileFeedPresenter instance, ReadManager tracker) {
        instance.tracker = tracker;
    }
}
