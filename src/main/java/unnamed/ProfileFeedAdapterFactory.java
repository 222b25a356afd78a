package unnamed;

import android.content.Context;

/**
 * Every call builds a new ProfileFeedAdapter, whose constructor binds the listener back to that
 * adapter.
 */
public final class ProfileFeedAdapterFactory implements iby {
    private final ids<Context> contextProvider;

    private final ids<AdCardPresenter> listenerProvider;

    public  ProfileFeedAdapterFactory(ids<Context> contextProvider, ids<AdCardPresenter> listenerProvider) {
         this.contextProvider = contextProvider;
         this.listenerProvider = listenerProvider;
       }

    @Override
    public Object b() {
        return createAdapter();
    }

    public ProfileFeedAdapter createAdapter() {
        return createAdapter(contextProvider, listenerProvider);
    }

    public static ProfileFeedAdapter createAdapter(ids<Context> contextProvider, ids<AdCardPresenter> listenerProvider) {
        return new ProfileFeedAdapter(contextProvider.b(), listenerProvider.b());
    }

    public static ProfileFeedAdapterFactory create(ids<Context> contextProvider, ids<AdCardPresenter> listenerProvider) {
        return new ProfileFeedAdapterFactory(contextProvider, listenerProvider);
    }
}
