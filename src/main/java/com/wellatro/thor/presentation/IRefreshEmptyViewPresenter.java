package com.wellatro.thor.presentation;

import android.view.View;

/**
 * The empty state of a refresh list page.
 */
public interface IRefreshEmptyViewPresenter {

    /**
     * The view a refresh list shows when it has nothing to show or its load failed.
     */
    interface EmptyView {

        View getView();

        void setErrorImg(int resId);

        void setErrorStr(String text);

        /** Whether a click on the view retries the load. */
        void setCanRetry(boolean canRetry);
    }
}
