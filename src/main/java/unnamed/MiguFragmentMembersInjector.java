/*
 * Static helpers that write injected values straight into the fragment's package-private fields;
 * they must run before the fragment uses presenter, listPresenter or emptyPresenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;

/**
 * Injector for types defined in {@link MiguFullProgramFragment}.
 */
public final class MiguFragmentMembersInjector {
    public static void injectPresenter(MiguFullProgramFragment instance, MiguFullProgramPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectListPresenter(MiguFullProgramFragment instance, NewsAdapter newsAdapter) {
        instance.listPresenter = newsAdapter;
    }

    /**
     * The ScrollableList goes into emptyPresenter, which the fragment returns as its
     * EmptyViewHelper.
     */
    public static void injectEmptyPresenter(MiguFullProgramFragment instance, ScrollableList enumEmptyViewDataBinder) {
        instance.emptyPresenter = enumEmptyViewDataBinder;
    }
}
