/*
 * Assigns the injected presenter, empty-view list and adapter directly into the package-visible
 * fields of KeywordChannelFragment. Each method sets one field and leaves the others untouched, so
 * the calls can run in any order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;

public final class KeywordChannelInjector {

    public static void injectChannelPresenter(KeywordChannelFragment fragment,
                                              KeywordChannelPresenter channelPresenter) {
        fragment.channelPresenter = channelPresenter;
    }

    public static void injectEmptyPresenter(KeywordChannelFragment fragment,
                                            ScrollableList emptyPresenter) {
        fragment.emptyPresenter = emptyPresenter;
    }

    public static void injectAdapter(KeywordChannelFragment fragment,
                                     NewsAdapter adapter) {
        fragment.adapter = adapter;
    }
}
