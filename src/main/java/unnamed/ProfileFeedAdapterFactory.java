/*
 * Builds a ProfileFeedAdapter for dependency injection from a context provider and an
 * AdCardPresenter provider. Each get() pulls both values and constructs a new adapter, whose
 * constructor binds itself to the listener.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

public final class ProfileFeedAdapterFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<AdCardPresenter> listenerProvider;

    public  ProfileFeedAdapterFactory(Provider<Context> contextProvider, Provider<AdCardPresenter> listenerProvider) {
         this.contextProvider = contextProvider;
         this.listenerProvider = listenerProvider;
       }

    @Override
    public Object get() {
        return createAdapter();
    }

    public ProfileFeedAdapter createAdapter() {
        return createAdapter(contextProvider, listenerProvider);
    }

    /**
     * No presenter or RecyclerView is set here; the fragment supplies both later through
     * getAdapter.
     */
    public static ProfileFeedAdapter createAdapter(Provider<Context> contextProvider, Provider<AdCardPresenter> listenerProvider) {
        return new ProfileFeedAdapter(contextProvider.get(), listenerProvider.get());
    }

    public static ProfileFeedAdapterFactory create(Provider<Context> contextProvider, Provider<AdCardPresenter> listenerProvider) {
        return new ProfileFeedAdapterFactory(contextProvider, listenerProvider);
    }
}
