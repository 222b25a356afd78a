/*
 * Use case that returns the address from the registered LocationProvider as a LocationInfo2; its
 * input is ignored.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

public class LocationUseCase extends BaseRequestUseCase<UseCaseInput, LocationInfo2> {
    public LocationUseCase(Scheduler mSubScheduler, Scheduler mObserveScheduler) {
        super(mSubScheduler, mObserveScheduler);
    }

    @Override
    public Observable<LocationInfo2> buildObservable(UseCaseInput useCaseInput) {
        LogUtils.logWarning("NewUserLOg", "getLocation=");
        return fetchLocation();
    }

    private static Observable<LocationInfo2> fetchLocation() {
        // With no application context it emits an empty city at once and completes, without asking
        // the provider.
        return AppContext2.getContext() == null ? Observable.just(new LocationInfo2("")) :
                Observable.create(new ObservableOnSubscribe<LocationInfo2>() {
                    @Override
                    public void subscribe(ObservableEmitter<LocationInfo2> emitter) {
                        // The lookup runs at subscription time; if the subscriber is already
                        // disposed, the result is discarded and nothing is emitted.
                        String address = ServiceLocator.get(LocationProvider.class).getAddress();
                        if (!emitter.isDisposed()) {
                            // This emits a single value and then completes.
                            emitter.onNext(new LocationInfo2(address));
                            emitter.onComplete();
                        }
                    }
                });
    }
}
