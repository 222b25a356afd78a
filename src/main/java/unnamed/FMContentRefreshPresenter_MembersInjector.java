/*
 * Sets the page result transformer set on an FMContentRefreshPresenter through its setter once the
 * presenter exists.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FMContentRefreshPresenter_MembersInjector {
    public static void injectTransformers(
            FMContentRefreshPresenter instance,
            Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> transformers) {
        instance.setTransformers(transformers);
    }
}
