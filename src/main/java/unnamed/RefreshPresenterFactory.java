package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Produces the combined RefreshPresenter through RefreshPresenterModule.providePresenter from a
 * load presenter and a refresh presenter.
 */
public final class RefreshPresenterFactory implements iby {
    private final RefreshPresenterModule module;
    private final ids<BaseLoadPresenter<ListItem2, ListParam, ListResult>> loadPresenter;

    private final ids<BaseRefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter;

    public  RefreshPresenterFactory(RefreshPresenterModule module, ids<BaseLoadPresenter<ListItem2, ListParam, ListResult>> loadPresenter, ids<BaseRefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter) {
         this.module = module;
         this.loadPresenter = loadPresenter;
         this.refreshPresenter = refreshPresenter;
       }

    @Override
    public Object b() {
        return createPresenter();
    }

    public RefreshPresenter<ListItem2, ListParam, ListResult> createPresenter() {
        return createPresenter(module, loadPresenter, refreshPresenter);
    }

    public static RefreshPresenter<ListItem2, ListParam, ListResult> createPresenter(RefreshPresenterModule module, ids<BaseLoadPresenter<ListItem2, ListParam, ListResult>> loadPresenter, ids<BaseRefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter) {
        // Both presenters are passed to the module in load-then-refresh order, matching its
        // parameters.
        return providePresenter(module, loadPresenter.b(), refreshPresenter.b());
    }

    public static RefreshPresenterFactory create(RefreshPresenterModule module, ids<BaseLoadPresenter<ListItem2, ListParam, ListResult>> loadPresenter, ids<BaseRefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter) {
        return new RefreshPresenterFactory(module, loadPresenter, refreshPresenter);
    }

    public static RefreshPresenter<ListItem2, ListParam, ListResult> providePresenter(RefreshPresenterModule instance, BaseLoadPresenter<ListItem2, ListParam, ListResult> loadPresenter, BaseRefreshPresenter<ListItem2, ListParam, ListResult> refreshPresenter) {
        return icb.a(instance.providePresenter(loadPresenter, refreshPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
