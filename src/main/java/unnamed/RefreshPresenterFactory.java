/*
 * Supplies a RefreshPresenter for dependency injection by delegating to
 * RefreshPresenterModule.providePresenter. Each get() pulls one BaseLoadPresenter and one
 * BaseRefreshPresenter from their providers, passes both to the module and rejects a null result.
 * Nothing is cached, so each call returns what the module builds on that call.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.thor.presentation.RefreshPresenter;

public final class RefreshPresenterFactory implements Factory {
    /**
     * The module is held directly, not through a provider, because providePresenter is called on
     * this same instance every time.
     */
    private final RefreshPresenterModule module;
    private final Provider<BaseLoadPresenter<ListItem2, ListParam, ListResult>> loadPresenter;

    private final Provider<BaseRefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter;

    public  RefreshPresenterFactory(RefreshPresenterModule module, Provider<BaseLoadPresenter<ListItem2, ListParam, ListResult>> loadPresenter, Provider<BaseRefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter) {
         this.module = module;
         this.loadPresenter = loadPresenter;
         this.refreshPresenter = refreshPresenter;
       }

    @Override
    public Object get() {
        return createPresenter();
    }

    public RefreshPresenter<ListItem2, ListParam, ListResult> createPresenter() {
        return createPresenter(module, loadPresenter, refreshPresenter);
    }

    public static RefreshPresenter<ListItem2, ListParam, ListResult> createPresenter(RefreshPresenterModule module, Provider<BaseLoadPresenter<ListItem2, ListParam, ListResult>> loadPresenter, Provider<BaseRefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter) {
        return providePresenter(module, loadPresenter.get(), refreshPresenter.get());
    }

    public static RefreshPresenterFactory create(RefreshPresenterModule module, Provider<BaseLoadPresenter<ListItem2, ListParam, ListResult>> loadPresenter, Provider<BaseRefreshPresenter<ListItem2, ListParam, ListResult>> refreshPresenter) {
        return new RefreshPresenterFactory(module, loadPresenter, refreshPresenter);
    }

    public static RefreshPresenter<ListItem2, ListParam, ListResult> providePresenter(RefreshPresenterModule instance, BaseLoadPresenter<ListItem2, ListParam, ListResult> loadPresenter, BaseRefreshPresenter<ListItem2, ListParam, ListResult> refreshPresenter) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(instance.providePresenter(loadPresenter, refreshPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
