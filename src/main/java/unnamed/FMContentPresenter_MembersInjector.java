/*
 * Sets the page result transformer set on an FMContentPresenter through its setter after
 * construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FMContentPresenter_MembersInjector {
    public static void injectTransformers(
            FMContentPresenter instance,
            Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> transformers) {
        instance.setTransformers(transformers);
    }
}
