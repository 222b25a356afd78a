/*
 * Gives a built PushHistoryDetailPresenter its PushHistoryResult transformer set by calling
 * applyTransformers, which passes it on to BaseLoadPresenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands the transformer set to a PushHistoryDetailPresenter.
 */
public final class PushHistoryDetailPresenterInjector {

    public static void injectTransformers(
            PushHistoryDetailPresenter instance,
            Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers) {
        instance.applyTransformers(transformers);
    }
}
