/*
 * Static setters that write an injected presenter, list view and adapter straight into a
 * TalkFeedFragment's package-private fields, without null checks.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;

public final class TalkFeedFragmentInjector {
    public static void setPresenter(TalkFeedFragment instance, TalkFeedPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setListView(TalkFeedFragment instance, ScrollableList listView) {
        instance.listView = listView;
    }

    public static void setAdapter(TalkFeedFragment instance, NewsAdapter adapter) {
        instance.adapter = adapter;
    }
}
