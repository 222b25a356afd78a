package com.wellatro.thor.presentation;

/**
 * The load-more footer of a refresh list page.
 */
public interface IRefreshFooterPresenter {

    /**
     * The texts the footer shows, given as string resources.
     */
    interface FooterView {

        /** Shown while the next page loads. */
        void setLoadingText(int resId);

        /** Shown when a load brought nothing more. */
        void setNoMoreText(int resId);

        /** Shown once the whole list is loaded. */
        void setEndText(int resId);
    }
}
