package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Loads the first page of a list from its repository. The repository is subscribed on the first
 * scheduler and observed on the second; every response passes the transformer set, then the
 * handlers added one by one, then the error handler, in that order. The other list steps (next
 * page, cached list, card updates) build on this class and only change what they subscribe to.
 */
public class BaseLoadPresenter<Item, Request extends CardRequest2, Response> {
    protected final RequestHandler<Item, Request, Response> repository;
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept by reference: a caller may still add to the set after handing it over.
     */
    private Set<ObservableTransformer<Response, Response>> transformers;
    private final List<ObservableTransformer<Response, Response>> handlers = new ArrayList<>();
    private ObservableTransformer<Response, Response> errorHandler;

    public BaseLoadPresenter(RequestHandler<Item, Request, Response> repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.repository = repository;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    /**
     * For the steps whose source is not a RequestHandler; they override buildObservable.
     */
    protected BaseLoadPresenter(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this(null, subscribeScheduler, observeScheduler);
    }

    public void setTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        this.transformers = transformers;
    }

    public void applyTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        setTransformers(transformers);
    }

    public void addTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        setTransformers(transformers);
    }

    public void addProcessor(ObservableTransformer<Response, Response> processor) {
        handlers.add(processor);
    }

    public void addHandler(ObservableTransformer<Response, Response> handler) {
        handlers.add(handler);
    }

    public void addTransformer(ObservableTransformer<Response, Response> handler) {
        handlers.add(handler);
    }

    public void register(ObservableTransformer<Response, Response> handler) {
        handlers.add(handler);
    }

    public void addInterceptor(ObservableTransformer<Response, Response> handler) {
        handlers.add(handler);
    }

    public void setErrorHandler(ObservableTransformer<Response, Response> errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * The source of one run: the repository's first page.
     */
    protected Observable<Response> buildObservable(Request request) {
        return repository.fetchList(request);
    }

    public void execute(Request request, Observer<Response> observer) {
        run(buildObservable(request), observer);
    }

    public void load(Request request, Observer<Response> observer) {
        execute(request, observer);
    }

    /**
     * Runs the source through the transformers on the schedulers and hands each result or error
     * to the observer. The run is disposed with the others by dispose().
     */
    protected void run(Observable<Response> source, final Observer<Response> observer) {
        Observable<Response> observable = source;
        if (transformers != null) {
            for (ObservableTransformer<Response, Response> transformer : transformers) {
                observable = observable.compose(transformer);
            }
        }
        for (ObservableTransformer<Response, Response> handler : handlers) {
            observable = observable.compose(handler);
        }
        if (errorHandler != null) {
            observable = observable.compose(errorHandler);
        }
        disposables.add(observable
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        observer.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                }));
    }

    /**
     * Ties the loads to the page that shows view: they are dropped when that page is destroyed.
     */
    public void attachView(VineContract.View2 view) {
        if (view.getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) view.getContext()).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void onDestroy() {
                    dispose();
                }
            });
        }
    }

    public void dispose() {
        disposables.clear();
    }
}
