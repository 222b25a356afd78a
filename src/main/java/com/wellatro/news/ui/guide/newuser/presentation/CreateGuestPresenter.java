/*
 * Starts a guest login through GuestLoginRetrier and reports how it ends to the callback and the
 * listener that were set on this presenter before createGuest was called. On a result, the account
 * change it carries goes to the AccountManager from ModuleRegistry before the success view and the
 * listener are told. On an error, the failed view gets a LoginError only when the throwable is a
 * CreateGuestException. The shared instance and each presenter from create() keep their own
 * callback and listener fields.
 */
package com.wellatro.news.ui.guide.newuser.presentation;

import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception.CreateGuestException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.AccountManager;
import unnamed.CallbackObserver;
import unnamed.GuestLoginParams;
import unnamed.GuestLoginRetrier;
import unnamed.LoginError;
import unnamed.ModuleRegistry;

/**
 * Creates the guest account, retrying as often as the params allow, and makes it the current
 * account. The callback follows the creation on the main thread; the listener hears when it ended.
 */
public class CreateGuestPresenter implements ICreateGuestPresenter {

    private static final CreateGuestPresenter INSTANCE = new CreateGuestPresenter();

    private ICreateGuestPresenter.Callback callback;
    private ICreateGuestPresenter.Listener listener;

    /** The presenter shared by the pages that start a guest creation. */
    public static CreateGuestPresenter getInstance() {
        return INSTANCE;
    }

    /** A presenter of its own, for one creation. */
    public static CreateGuestPresenter create() {
        return new CreateGuestPresenter();
    }

    public void setCallback(ICreateGuestPresenter.Callback callback) {
        this.callback = callback;
    }

    public void setListener(ICreateGuestPresenter.Listener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void createGuest(GuestLoginParams params) {
        // The fields are copied into locals, so a later setCallback or setListener does not
        // redirect the reports of a creation already running; either may be null, and every use
        // below is guarded.
        final ICreateGuestPresenter.Callback callback = this.callback;
        final ICreateGuestPresenter.Listener listener = this.listener;
        if (callback != null) {
            callback.createGuestStartView();
        }
        // A new retrier is built for each call and given the io scheduler and the main-thread
        // scheduler.
        new GuestLoginRetrier(Schedulers.io(), AndroidSchedulers.mainThread()).execute(params,
                new CallbackObserver<LoginError>() {
                    @Override
                    public void onNext(LoginError result) {
                        // The account change is published first, so the success view and the
                        // listener run only after it.
                        ModuleRegistry.get(AccountManager.class).notifyAccountChange(result.getAccountChange());
                        if (callback != null) {
                            callback.createGuestSuccessView(result);
                        }
                        if (listener != null) {
                            listener.onCreateGuestFinished(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // Any throwable other than a CreateGuestException yields null here, so
                            // createGuestFailedView must accept a null error.
                            callback.createGuestFailedView(e instanceof CreateGuestException
                                    ? ((CreateGuestException) e).getLoginError() : null);
                        }
                        if (listener != null) {
                            listener.onCreateGuestFinished(false);
                        }
                    }
                });
    }
}
