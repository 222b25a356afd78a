/*
 * Hand-built component that injects UnCertainLocalChannelFragment. initialize wires a chain of
 * providers, each wrapped in DoubleCheck so it yields one instance for the component's lifetime. A
 * city switcher and two schedulers feed the ChannelInteractor, which in turn feeds the presenter.
 * As a result, every fragment injected by one component receives the same presenter instance.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

import io.reactivex.Scheduler;

public final class UnCertainLocalChannelComponent implements ChannelComponent2 {
    private Provider<CityChannelSwitcher> switcherProvider;
    private Provider<Scheduler> subscribeSchedulerProvider;
    private Provider<Scheduler> observeSchedulerProvider;
    private Provider<ChannelInteractor> interactorProvider;
    private Provider<UnCertainLocalChannelPresenter> presenterProvider;

    /**
     * Both this constructor and the builder's are private, so instances come only through
     * create().
     */
    private UnCertainLocalChannelComponent(ChannelComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * No shown code sets the builder fields outside build(), so create() always uses a new
     * NetworkModule and a new ChannelInteractorModule.
     */
    public static ChannelComponent2 create() {
        return new ChannelComponentBuilder().build();
    }

    private void initialize(ChannelComponentBuilder builder) {
        // Order matters because each provider is built from the ones assigned above it. Moving a
        // line above its inputs would pass in still-null fields.
        switcherProvider = DoubleCheck.provider(CityChannelSwitcherFactory.create());
        // The subscribe scheduler comes from IoSchedulerModule and the observe scheduler from
        // MainSchedulerModule, both over the builder's NetworkModule.
        subscribeSchedulerProvider = DoubleCheck.provider(IoSchedulerModule.create(builder.dataModule));
        observeSchedulerProvider = DoubleCheck.provider(MainSchedulerModule.create(builder.dataModule));
        interactorProvider = DoubleCheck.provider(ChannelInteractorFactory.create(builder.channelModule, switcherProvider,
                subscribeSchedulerProvider, observeSchedulerProvider));
        // Because interactorProvider is memoized, the one presenter holds the component's single
        // ChannelInteractor.
        presenterProvider = DoubleCheck.provider(UnCertainLocalChannelPresenterFactory.create(interactorProvider));
    }

    @Override
    public void inject(UnCertainLocalChannelFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Returns the same fragment it was given, after its presenter field is set.
     */
    private UnCertainLocalChannelFragment injectFragment(UnCertainLocalChannelFragment fragment) {
        // presenterProvider.get() is called once per injected fragment.
        UnCertainLocalChannelFragmentMembersInjector.injectPresenter(fragment, presenterProvider.get());
        return fragment;
    }

    public static final class ChannelComponentBuilder {

        private NetworkModule dataModule;

        private ChannelInteractorModule channelModule;

        private ChannelComponentBuilder() {
        }

        /**
         * Fills each unset module with a new default before constructing, so initialize never sees
         * a null module.
         */
        public ChannelComponent2 build() {
            if (dataModule == null) {
                this.dataModule = new NetworkModule();
            }
            if (channelModule == null) {
                this.channelModule = new ChannelInteractorModule();
            }

            return new UnCertainLocalChannelComponent(this);
        }
    }
}
