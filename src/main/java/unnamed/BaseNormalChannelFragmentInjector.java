package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

/**
 * Sets the presenter, the list view and the adapter of a channel page, before its view is built.
 */
public final class BaseNormalChannelFragmentInjector {
    private BaseNormalChannelFragmentInjector() {
    }

    public static void injectPresenter(BaseChannelFragment instance, IChannelPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRecyclerView(BaseChannelFragment instance, ScrollableList recyclerView) {
        instance.recyclerView = recyclerView;
    }

    public static void injectAdapter(BaseChannelFragment instance, NewsAdapter adapter) {
        instance.adapter = adapter;
    }
}
