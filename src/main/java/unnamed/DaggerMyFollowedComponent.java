/*
 * Wires MyFollowedFragment through a chain of lazy providers that initialize sets up once per
 * component. Each provider creates its object on its first get and returns that same object
 * afterwards. Dependencies run from the repository to the data source and refresh presenter, then
 * to the presenter, then the adapter, then the list. The first inject therefore triggers creation
 * along the whole chain.
 */
package unnamed;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;

import javax.inject.Provider;

/**
 * Wires MyFollowedFragment: one repository, data source, refresh presenter, presenter, adapter and
 * list per component, made once and handed to every inject call.
 */
public final class DaggerMyFollowedComponent {
    private Provider<FollowedItemListPresenter> presenterProvider;
    private Provider<MyFollowedAdapter> adapterProvider;
    private Provider<ScrollableList> listProvider;

    private DaggerMyFollowedComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // These two providers call the module each time get is invoked; they do no caching of
        // their own.
        final Provider<Context> contextProvider = builder.myFollowedModule::provideContext;
        final Provider<String> utkProvider = builder.myFollowedModule::provideUserToken;
        // DoubleCheck makes the wrapped provider build its value once, on the first get, and
        // return that value on every later get.
        final Provider<FollowedListRepository> repositoryProvider = DoubleCheck.provider(FollowedListRepository::new);
        // The data source and the refresh presenter both obtain the repository through
        // repositoryProvider, so they receive the same instance.
        final Provider<FollowedListDataSource> dataSourceProvider =
                DoubleCheck.provider(() -> new FollowedListDataSource(repositoryProvider.get()));
        final Provider<FollowedItemListRefreshPresenter> refreshPresenterProvider =
                DoubleCheck.provider(FollowedItemListRefreshPresenterFactory.create(repositoryProvider, dataSourceProvider));
        this.presenterProvider = DoubleCheck.provider(FollowedItemListPresenterFactory.create(refreshPresenterProvider, utkProvider));
        // The adapter pulls the presenter from presenterProvider, so creating the adapter first
        // creates the presenter if it does not exist yet.
        this.adapterProvider = DoubleCheck.provider(MyFollowedAdapterFactory.create(presenterProvider, contextProvider));
        this.listProvider = DoubleCheck.provider(() -> {
            NewsRecyclerViewV2 list = new NewsRecyclerViewV2(contextProvider.get());
            // The context is fetched from the module twice here, but the list is still made only
            // once because the whole lambda is wrapped in DoubleCheck.
            list.setNewsLayoutManager(new CrashCatcherLinearLayoutManager(contextProvider.get()));
            list.setNewsAdapter(adapterProvider.get());
            return list;
        });
    }

    /**
     * Because every provider here is single-instance, the order of these gets does not change
     * which objects the fragment receives.
     */
    public void inject(MyFollowedFragment instance) {
        MyFollowedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MyFollowedFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
        MyFollowedFragment_MembersInjector.injectDataPresenter(instance, listProvider.get());
    }

    public static final class Builder {
        private MyFollowedModule myFollowedModule;

        private Builder() {
        }

        public Builder myFollowedModule(MyFollowedModule module) {
            // Preconditions.checkNotNull throws NullPointerException for a null module, so the
            // check in build only catches a builder whose setter was never called.
            this.myFollowedModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Throws IllegalStateException when no module was set.
         */
        public DaggerMyFollowedComponent build() {
            if (myFollowedModule == null) {
                throw new IllegalStateException(MyFollowedModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyFollowedComponent(this);
        }
    }
}
