/*
 * Creates a MiguFullProgramRefreshPresenter from a MiguProgramLoadPresenter, a
 * RefreshTransformPresenter and a MiguProgramPresenter, each drawn from its provider at get()
 * time. The field names do not follow the types (transformerProvider yields the load presenter,
 * dataProvider the program presenter), so match providers by type when rewiring.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramRefreshPresenter;

public final class MiguFullProgramRefreshPresenterProvider implements Factory<MiguFullProgramRefreshPresenter> {
    private final Provider<MiguProgramLoadPresenter> transformerProvider;

    private final Provider<RefreshTransformPresenter> presenterProvider;

    private final Provider<MiguProgramPresenter> dataProvider;

    public MiguFullProgramRefreshPresenterProvider(
            Provider<MiguProgramLoadPresenter> transformerProvider, Provider<RefreshTransformPresenter> presenterProvider,
            Provider<MiguProgramPresenter> dataProvider) {
        this.transformerProvider = transformerProvider;
        this.presenterProvider = presenterProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public MiguFullProgramRefreshPresenter get() {
        return newMiguFullProgramRefreshPresenter(transformerProvider, presenterProvider, dataProvider);
    }

    public static MiguFullProgramRefreshPresenter newMiguFullProgramRefreshPresenter(
            Provider<MiguProgramLoadPresenter> transformerProvider, Provider<RefreshTransformPresenter> presenterProvider,
            Provider<MiguProgramPresenter> dataProvider) {

        // Each call makes one get() per provider and a new presenter; arguments are passed in
        // constructor order: load, transform, program.
        return new MiguFullProgramRefreshPresenter(transformerProvider.get(), presenterProvider.get(), dataProvider.get());
    }

    /**
     * Static factory equal to the constructor; no provider is queried yet.
     */
    public static MiguFullProgramRefreshPresenterProvider create(
            Provider<MiguProgramLoadPresenter> transformerProvider,
            Provider<RefreshTransformPresenter> presenterProvider,
            Provider<MiguProgramPresenter> dataProvider) {

        return new MiguFullProgramRefreshPresenterProvider(transformerProvider, presenterProvider, dataProvider);
    }
}
