package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * A single-shot use case: execute(params, observer) builds the use case's observable, runs it on
 * the first scheduler, delivers on the second and keeps the run until dispose(). A subclass
 * builds its observable in execute(params), buildObservable(params) or
 * buildUseCaseObservable(params): each passes the call on to the next.
 */
public abstract class BaseRequestUseCase<Params, Result> {
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Runs started by execute(params, observer) that have not ended yet. */
    private int running;

    public BaseRequestUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public Observable<Result> execute(Params params) {
        return buildObservable(params);
    }

    public Observable<Result> buildObservable(Params params) {
        return buildUseCaseObservable(params);
    }

    public Observable<Result> buildUseCaseObservable(Params params) {
        return Observable.empty();
    }

    /**
     * The observable of one run, before the schedulers.
     */
    protected Observable<Result> prepare(Params params) {
        return execute(params);
    }

    public void execute(Params params, final Observer<Result> observer) {
        running++;
        disposables.add(prepare(params)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        observer.onNext(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        running--;
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        running--;
                        observer.onComplete();
                    }
                }));
    }

    /** Whether a run started by execute(params, observer) is still going. */
    public boolean isBusy() {
        return running > 0;
    }

    public void subscribe(Params params, Observer<Result> observer) {
        execute(params, observer);
    }

    public void dispose() {
        disposables.dispose();
    }

    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
