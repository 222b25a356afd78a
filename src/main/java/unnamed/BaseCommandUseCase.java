package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * A single-shot command (like, favorite, follow...). Built with a LifecycleOwner, a run ends when
 * that page is destroyed. A subclass builds its observable in execute(params),
 * buildObservable(params) or fetchAlbum(params).
 */
public abstract class BaseCommandUseCase<Params, Result> extends BaseRequestUseCase<Params, Result> {
    private final LifecycleOwner owner;

    public BaseCommandUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this(null, subscribeScheduler, observeScheduler);
    }

    public BaseCommandUseCase(LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.owner = owner;
    }

    @Override
    public Observable<Result> buildObservable(Params params) {
        return fetchAlbum(params);
    }

    public Observable<Result> fetchAlbum(Params params) {
        return Observable.empty();
    }

    @Override
    protected Observable<Result> prepare(Params params) {
        return super.prepare(params).compose(RxSchedulers.<Result>bindLifecycle(owner));
    }
}
