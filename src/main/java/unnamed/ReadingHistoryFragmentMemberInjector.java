/*
 * Writes injected values straight into ReadingHistoryFragment's package-private fields, one static
 * method per field, with no null check.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.data.card.Card;

public final class ReadingHistoryFragmentMemberInjector {
  /**
   * Plain assignment replaces any earlier value, so a second injection overwrites the first.
   */
  public static void injectPresenter(ReadingHistoryFragment readingHistoryFragment,
      ReadingHistoryPresenter presenter) {
    readingHistoryFragment.presenter = presenter;
  }

  public static void injectAdapter(ReadingHistoryFragment readingHistoryFragment,
      AdapterInterface<Card> adapter) {
    readingHistoryFragment.adapter = adapter;
  }

  public static void injectEmptyController(ReadingHistoryFragment readingHistoryFragment,
      EmptyViewPresenter emptyController) {
    readingHistoryFragment.emptyController = emptyController;
  }
}
