/*
 * Builds a vertical's page by hand from a VerticalPresenterModule. build checks that a module is
 * present. Each inject call then creates a fresh news source, refresh presenter, presenter,
 * adapter and list view, and hands the presenter, list and adapter to the fragment. Nothing is
 * kept between inject calls.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Object graph of a vertical's page: the vertical's news source, the refresh steps over it, the
 * presenter, the card adapter and the list view.
 */
public final class DaggerVerticalComponent {
    private final VerticalPresenterModule module;

    private DaggerVerticalComponent(Builder builder) {
        // A builder that was given no module, or a null one, fails here with NullPointerException
        // when build is called.
        this.module = Preconditions.checkNotNull(builder.module);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(VerticalFragment fragment) {
        Context context = module.provideContext();
        VerticalData data = module.provideVerticalData();
        Scheduler io = Schedulers.io();
        Scheduler main = AndroidSchedulers.mainThread();

        // This one source object is shared by the refresh presenter and both store use cases.
        VerticalNewsSource source = new VerticalNewsSource(data);
        VerticalRefreshPresenter refreshPresenter = new VerticalRefreshPresenter(source, null, new RefreshConfig());
        // The store use cases take the main scheduler before io.
        VerticalPresenter presenter = new VerticalPresenter(data, refreshPresenter,
                new StoreResetUseCase(source, main, io), new StoreDrainUseCase(source, main, io));

        // The refresh data is derived from the vertical's data rather than supplied by the module.
        AdCardPresenter cardHost = new AdCardPresenter(RefreshData.fromVerticalData(data), context);
        cardHost.setActionListener(new AdActionHandler2(context, presenter));
        CardListAdapter2 adapter = new CardListAdapter2(cardHost, new CardExposureListener());
        NewsRecyclerViewV2 listView = new NewsRecyclerViewV2(context);
        listView.setNewsLayoutManager(new CrashCatcherLinearLayoutManager(context));
        listView.setNewsAdapter(adapter);

        // The list view goes in as the data loader and the adapter as the adapter factory;
        // injection happens only after everything is wired.
        VerticalFragmentInjector.injectPresenter(fragment, presenter);
        VerticalFragmentInjector.injectDataLoader(fragment, listView);
        VerticalFragmentInjector.injectAdapterFactory(fragment, adapter);
    }

    public static final class Builder {
        private VerticalPresenterModule module;

        private Builder() {
        }

        public Builder verticalPresenterModule(VerticalPresenterModule module) {
            this.module = module;
            return this;
        }

        public DaggerVerticalComponent build() {
            return new DaggerVerticalComponent(this);
        }
    }
}
