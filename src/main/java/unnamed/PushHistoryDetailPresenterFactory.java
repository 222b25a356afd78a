/*
 * Builds a PushHistoryDetailPresenter from a PushHistoryRepository and two schedulers, then gives
 * it a set of transformers over PushHistoryResult. Each get goes through provideInstance, which
 * reads the repository and scheduler providers for the constructor and only then reads the
 * transformer provider and passes its set through PushHistoryDetailPresenterInjector. Nothing is
 * cached, so every get returns a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Creates PushHistoryDetailPresenter instances and injects their transformer set.
 */
public final class PushHistoryDetailPresenterFactory implements Factory {
    private final Provider<PushHistoryRepository> repositoryProvider;
    private final Provider<Scheduler> ioScheduler;
    private final Provider<Scheduler> mainScheduler;
    /**
     * The set type must be PushHistoryResult to PushHistoryResult, matching the detail presenter's
     * applyTransformers.
     */
    private final Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> transformers;

    public PushHistoryDetailPresenterFactory(
            Provider<PushHistoryRepository> repositoryProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> transformers) {
        this.repositoryProvider = repositoryProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    public PushHistoryDetailPresenter get() {
        return provideInstance(repositoryProvider, ioScheduler, mainScheduler, transformers);
    }

    public static PushHistoryDetailPresenter provideInstance(
            Provider<PushHistoryRepository> repositoryProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> transformers) {
        // The repository and both schedulers must be available now; the constructor cannot be
        // called without them.
        PushHistoryDetailPresenter presenter = new PushHistoryDetailPresenter(
                repositoryProvider.get(),
                ioScheduler.get(),
                mainScheduler.get());
        // Done after construction since the injector calls a method on the instance.
        PushHistoryDetailPresenterInjector.injectTransformers(presenter, transformers.get());
        return presenter;
    }

    public static PushHistoryDetailPresenterFactory create(
            Provider<PushHistoryRepository> repositoryProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>> transformers) {
        // Stores the providers without reading any of them.
        return new PushHistoryDetailPresenterFactory(repositoryProvider, ioScheduler, mainScheduler, transformers);
    }
}
