/*
 * Composes a TalkFeedRefreshPresenter from three presenters: the BaseLoadPresenter-based
 * FeedRefreshPresenterWithTransformers, the BaseRefreshPresenter-based
 * FeedPresenterWithTransformers and the card feed presenter. Each get() reads all three providers
 * and constructs a new TalkFeedRefreshPresenter. When those providers are the factories shown,
 * each inner presenter is also new and gets its own transformer set.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;

public final class TalkFeedRefreshPresenterFactory implements Factory<TalkFeedRefreshPresenter> {
    private final Provider<FeedRefreshPresenterWithTransformers> feedRefreshPresenterProvider;
    private final Provider<FeedPresenterWithTransformers> feedPresenterProvider;
    private final Provider<CardFeedPresenterWithTransformers> cardFeedPresenterProvider;

    public TalkFeedRefreshPresenterFactory(Provider<FeedRefreshPresenterWithTransformers> feedRefreshPresenterProvider, Provider<FeedPresenterWithTransformers> feedPresenterProvider, Provider<CardFeedPresenterWithTransformers> cardFeedPresenterProvider) {
        this.feedRefreshPresenterProvider = feedRefreshPresenterProvider;
        this.feedPresenterProvider = feedPresenterProvider;
        this.cardFeedPresenterProvider = cardFeedPresenterProvider;
    }

    @Override
    public TalkFeedRefreshPresenter get() {
        return createPresenter(feedRefreshPresenterProvider, feedPresenterProvider, cardFeedPresenterProvider);
    }

    public static TalkFeedRefreshPresenter createPresenter(Provider<FeedRefreshPresenterWithTransformers> feedRefreshPresenterProvider, Provider<FeedPresenterWithTransformers> feedPresenterProvider, Provider<CardFeedPresenterWithTransformers> cardFeedPresenterProvider) {
        // Arguments are evaluated left to right, so the load presenter is built first, then the
        // refresh presenter, then the card presenter.
        return new TalkFeedRefreshPresenter(feedRefreshPresenterProvider.get(), feedPresenterProvider.get(), cardFeedPresenterProvider.get());
    }

    public static TalkFeedRefreshPresenterFactory create(Provider<FeedRefreshPresenterWithTransformers> feedRefreshPresenterProvider, Provider<FeedPresenterWithTransformers> feedPresenterProvider, Provider<CardFeedPresenterWithTransformers> cardFeedPresenterProvider) {
        // Holds the three providers unread until get().
        return new TalkFeedRefreshPresenterFactory(feedRefreshPresenterProvider, feedPresenterProvider, cardFeedPresenterProvider);
    }
}
