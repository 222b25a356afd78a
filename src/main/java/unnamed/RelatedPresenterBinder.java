/*
 * Writes the presenter straight into the fragment's presenter field, replacing any earlier value.
 */
package unnamed;

import com.wellatro.news.ui.newsmain.NewsRelatedContract;

/**
 * 绑定presenter到fragment
 */
public final class RelatedPresenterBinder {
    public static void setPresenter(NewsContentFragment fragment, NewsRelatedContract.Presenter presenter) {
        fragment.presenter = presenter;
    }
}
