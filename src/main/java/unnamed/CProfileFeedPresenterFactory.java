/*
 * Builds a CProfileFeedPresenter for dependency injection from six providers. Each get() goes
 * through the instance createPresenter into the static one. The static method pulls one value from
 * every provider and passes the refresh presenter, feed params and utk string to the constructor.
 * It then sets the other three dependencies through BaseCProfileFeedInjector. No presenter is
 * cached, so every call yields a new one.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

public final class CProfileFeedPresenterFactory implements Factory {
    private final Provider<RefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter;

    private final Provider<ProfileFeedParams> params;

    private final Provider<String> utk;

    private final Provider<FollowPairUseCase> followPairUseCase;

    private final Provider<CommentManager> commentManager;

    private final Provider<ReadManager> readManager;

    /**
     * Only stores the providers; nothing is pulled from them until createPresenter runs.
     */
    public  CProfileFeedPresenterFactory(Provider<RefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter, Provider<ProfileFeedParams> params, Provider<String> utk, Provider<FollowPairUseCase> followPairUseCase, Provider<CommentManager> commentManager, Provider<ReadManager> readManager) {
         this.refreshPresenter = refreshPresenter;
         this.params = params;
         this.utk = utk;
         this.followPairUseCase = followPairUseCase;
         this.commentManager = commentManager;
         this.readManager = readManager;
       }

    @Override
    public Object get() {
        return createPresenter();
    }

    public CProfileFeedPresenter createPresenter() {
        return createPresenter(refreshPresenter, params, utk, followPairUseCase, commentManager, readManager);
    }

    public static CProfileFeedPresenter createPresenter(Provider<RefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter, Provider<ProfileFeedParams> params, Provider<String> utk, Provider<FollowPairUseCase> followPairUseCase, Provider<CommentManager> commentManager, Provider<ReadManager> readManager) {
        // The three injector calls run after construction, so the presenter's constructor cannot
        // use the follow-pair use case, comment manager or read manager; each provider is asked
        // once per call.
        CProfileFeedPresenter cProfileFeedPresenter = new CProfileFeedPresenter(refreshPresenter.get(), params.get(), utk.get());
        BaseCProfileFeedInjector.injectDataSource(cProfileFeedPresenter, followPairUseCase.get());
        BaseCProfileFeedInjector.injectEventBus(cProfileFeedPresenter, commentManager.get());
        BaseCProfileFeedInjector.injectTracker(cProfileFeedPresenter, readManager.get());
        return cProfileFeedPresenter;
    }

    /**
     * Static entry point that does the same as calling the constructor with these providers.
     */
    public static CProfileFeedPresenterFactory create(Provider<RefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter, Provider<ProfileFeedParams> params, Provider<String> utk, Provider<FollowPairUseCase> followPairUseCase, Provider<CommentManager> commentManager, Provider<ReadManager> readManager) {
        return new CProfileFeedPresenterFactory(refreshPresenter, params, utk, followPairUseCase, commentManager, readManager);
    }
}
