/*
 * Builds a BProfileFeedPresenter from four providers: the profile params, the refresh presenter, a
 * StoreResetUseCase and a StoreDrainUseCase. The static create method wraps the providers in a
 * factory, and both get and createPresenter route to the static providePresenter. That method
 * calls get on every provider once for each presenter it builds, so whether dependencies are
 * shared depends on the providers passed in.
 */
package unnamed;

import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;
import com.wellatro.news.profile.business.presentation.BProfileFeedRefreshPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BProfileFeedPresenterFactory implements Factory {
    private final Provider<ProfileFeedParams> paramsProvider;
    private final Provider<BProfileFeedRefreshPresenter> refreshPresenterProvider;
    private final Provider<StoreResetUseCase> channelMapperProvider;
    private final Provider<StoreDrainUseCase> channelStatsHelperProvider;

    /**
     * Untyped Factory entry point; it returns the same result as createPresenter, which is a new
     * presenter on each call.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * The argument order here must match providePresenter and the presenter constructor: params,
     * refresh presenter, StoreResetUseCase, StoreDrainUseCase.
     */
    public BProfileFeedPresenterFactory(Provider<ProfileFeedParams> paramsProvider, Provider<BProfileFeedRefreshPresenter> refreshPresenterProvider, Provider<StoreResetUseCase> channelMapperProvider, Provider<StoreDrainUseCase> channelStatsHelperProvider) {
        this.paramsProvider = paramsProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.channelMapperProvider = channelMapperProvider;
        this.channelStatsHelperProvider = channelStatsHelperProvider;
    }

    public BProfileFeedPresenter createPresenter() {
        return providePresenter(paramsProvider, refreshPresenterProvider, channelMapperProvider, channelStatsHelperProvider);
    }

    public static BProfileFeedPresenter providePresenter(Provider<ProfileFeedParams> paramsProvider, Provider<BProfileFeedRefreshPresenter> refreshPresenterProvider, Provider<StoreResetUseCase> channelMapperProvider, Provider<StoreDrainUseCase> channelStatsHelperProvider) {
        // No result is cached here, so each call creates a new presenter; ProfileFeedComponent
        // wraps this factory in DoubleCheck to share one instance.
        return new BProfileFeedPresenter(paramsProvider.get(), refreshPresenterProvider.get(), channelMapperProvider.get(), channelStatsHelperProvider.get());
    }

    public static BProfileFeedPresenterFactory create(Provider<ProfileFeedParams> paramsProvider, Provider<BProfileFeedRefreshPresenter> refreshPresenterProvider, Provider<StoreResetUseCase> channelMapperProvider, Provider<StoreDrainUseCase> channelStatsHelperProvider) {
        return new BProfileFeedPresenterFactory(paramsProvider, refreshPresenterProvider, channelMapperProvider, channelStatsHelperProvider);
    }
}
