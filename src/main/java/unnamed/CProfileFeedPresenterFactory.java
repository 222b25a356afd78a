package unnamed;

import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Builds a CProfileFeedPresenter from the six providers given at construction. Every call creates
 * a new presenter.
 */
public final class CProfileFeedPresenterFactory implements iby {
    private final ids<RefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter;

    private final ids<ProfileFeedParams> params;

    private final ids<String> utk;

    private final ids<FollowPairUseCase> followPairUseCase;

    private final ids<CommentManager> commentManager;

    private final ids<ReadManager> readManager;

    public  CProfileFeedPresenterFactory(ids<RefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter, ids<ProfileFeedParams> params, ids<String> utk, ids<FollowPairUseCase> followPairUseCase, ids<CommentManager> commentManager, ids<ReadManager> readManager) {
         this.refreshPresenter = refreshPresenter;
         this.params = params;
         this.utk = utk;
         this.followPairUseCase = followPairUseCase;
         this.commentManager = commentManager;
         this.readManager = readManager;
       }

    @Override
    public Object b() {
        // Same result as createPresenter(), typed as Object.
        return createPresenter();
    }

    public CProfileFeedPresenter createPresenter() {
        return createPresenter(refreshPresenter, params, utk, followPairUseCase, commentManager, readManager);
    }

    /**
     * The constructor takes only the refresh presenter, params and utk. The other three
     * dependencies are set afterwards through BaseCProfileFeedInjector, so the presenter's
     * constructor cannot use them.
     */
    public static CProfileFeedPresenter createPresenter(ids<RefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter, ids<ProfileFeedParams> params, ids<String> utk, ids<FollowPairUseCase> followPairUseCase, ids<CommentManager> commentManager, ids<ReadManager> readManager) {
        CProfileFeedPresenter cProfileFeedPresenter = new CProfileFeedPresenter(refreshPresenter.b(), params.b(), utk.b());
        BaseCProfileFeedInjector.injectDataSource(cProfileFeedPresenter, followPairUseCase.b());
        BaseCProfileFeedInjector.injectEventBus(cProfileFeedPresenter, commentManager.b());
        BaseCProfileFeedInjector.injectTracker(cProfileFeedPresenter, readManager.b());
        return cProfileFeedPresenter;
    }

    public static CProfileFeedPresenterFactory create(ids<RefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter, ids<ProfileFeedParams> params, ids<String> utk, ids<FollowPairUseCase> followPairUseCase, ids<CommentManager> commentManager, ids<ReadManager> readManager) {
        return new CProfileFeedPresenterFactory(refreshPresenter, params, utk, followPairUseCase, commentManager, readManager);
    }
}
