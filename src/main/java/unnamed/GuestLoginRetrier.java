/*
 * Creates a guest account through GuestLoginPresenter and resubscribes after each failure until a
 * counter taken from the request runs out. createGuestWithRetry first resets retryCount and
 * maxCount from the params. Each attempt then builds a fresh presenter whose callback turns
 * success into a LoginError with code 0 and failure into a CreateGuestException. Both counters are
 * instance fields shared by every stream built from this object, and remainingRetries reads them
 * while an attempt is running.
 */
package unnamed;

import com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception.CreateGuestException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

public class GuestLoginRetrier extends BaseRequestUseCase{
    /**
     * Counts the resubscriptions still allowed; initRequest overwrites the starting value of 2
     * before any attempt.
     */
    private final AtomicInteger retryCount = new AtomicInteger(2);
    private int maxCount;
    private GuestLoginParams request;

    public GuestLoginRetrier(Scheduler mSubScheduler, Scheduler mObserveScheduler) {
        super(mSubScheduler, mObserveScheduler);
    }

    public void initRequest(GuestLoginParams request) {
        this.request = request;
        retryCount.set(this.request.getMaxCount());
        maxCount = this.request.getMaxCount();
        LogUtils.logError("NewUserLOg", "maxCount=" + maxCount);
    }

    public Observable<LoginError> createGuestWithRetry(GuestLoginParams request) {
        initRequest(request);
        // The counter object is emitted only as a trigger. retryWhen resubscribes to this chain,
        // so every retry calls createGuestSource again and starts a new login.
        return Observable.just((GuestLoginRetrier.this.retryCount))
                .flatMap(new Function<AtomicInteger, ObservableSource<LoginError>>() {
                    @Override
                    public ObservableSource<LoginError> apply(AtomicInteger atomicInteger) throws Exception {
                        LogUtils.logError("NewUserLOg", "atomicInteger=" + atomicInteger.get());
                        return createGuestSource(request);
                    }
                }).retryWhen(new Function<Observable<Throwable>, ObservableSource<AtomicInteger>>() {
            @Override
            public ObservableSource<AtomicInteger> apply(Observable<Throwable> throwableObservable) throws Exception {
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<AtomicInteger>>() {
                    @Override
                    public ObservableSource<AtomicInteger> apply(Throwable throwable) throws Exception {
                        LogUtils.logError("NewUserLOg", "maxRetryCount.get()" + retryCount.get());
                        // getAndDecrement tests the old value. With maxCount = 2 the first two
                        // failures see 2 and then 1 and retry, and the third sees 0 and passes the
                        // error on, giving three attempts in all.
                        return (GuestLoginRetrier.this.retryCount.getAndDecrement() > 0)
                                ? Observable.just((GuestLoginRetrier.this.retryCount)) : Observable.error(throwable);
                    }
                });
            }
        });

    }

    private ObservableSource<LoginError> createGuestSource(GuestLoginParams request) {
        // A null request yields an empty source that completes without a result.
        return request == null ? Observable.<LoginError>empty()
                : Observable.create(new ObservableOnSubscribe<LoginError>() {
            @Override
            public void subscribe(final ObservableEmitter<LoginError> emitter) {
                GuestLoginPresenter guestLoginPresenter = new GuestLoginPresenter(null);
                guestLoginPresenter.setLoginListener(new LoginCallbackAdapter() {
                    @Override
                    public void onLoginSuccess(AccountChange userAccountChange) {
                        if (!emitter.isDisposed()) {
                            LoginError loginError = new LoginError.Builder()
                                    .setCode(0).setMessage("")
                                    .setRemaining(remainingRetries())
                                    .setAccountChange(userAccountChange).build();
                            emitter.onNext(loginError);
                        }
                    }

                    @Override
                    public void onLoginFail(int responseCode, String message) {
                        if (!emitter.isDisposed()) {
                            LoginError loginError = new LoginError.Builder().setCode(responseCode)
                                    .setMessage(message).setRemaining(remainingRetries()).build();
                            // Failure is raised as an error so that retryWhen can decide whether
                            // to resubscribe.
                            emitter.onError(new CreateGuestException(loginError));
                        }
                    }
                });
                guestLoginPresenter.setAddress2(request.getAddress());
                guestLoginPresenter.startGuestLogin();
            }
        });
    }

    private int remainingRetries() {
        // Computed as maxCount minus the counter plus one, then lowered to 1 when below maxCount;
        // with maxCount = 3 the attempts report 1, 1, 3 and 4.
        int remaining = maxCount - retryCount.get() + 1;
        if (remaining < maxCount) {
            remaining = 1;
        }
        return remaining;
    }

    @Override
    public Observable buildObservable(Object mRequest) {
        // The request must be a GuestLoginParams; any other type throws ClassCastException.
        return createGuestWithRetry((GuestLoginParams) mRequest);
    }
}
