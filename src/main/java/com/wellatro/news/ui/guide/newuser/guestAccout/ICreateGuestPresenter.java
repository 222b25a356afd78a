package com.wellatro.news.ui.guide.newuser.guestAccout;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.GuestLoginParams;
import unnamed.LoginError;

/**
 * Creates the guest account a new user starts with.
 */
public interface ICreateGuestPresenter {

    void createGuest(GuestLoginParams params);

    /**
     * Told when the creation starts and how it ended; the error carries code 0 on success.
     */
    interface Callback {
        void createGuestStartView();

        void createGuestFailedView(LoginError loginError);

        void createGuestSuccessView(LoginError loginError);
    }

    /** A page that shows the guest creation. */
    interface CreateGuestView extends Callback, IPresenter.IView {
    }

    /** Told once a creation has ended, whatever the outcome. */
    interface Listener {
        void onCreateGuestFinished(boolean success);
    }
}
