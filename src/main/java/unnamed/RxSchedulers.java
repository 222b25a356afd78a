package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

import com.wellatro.network.exception.ApiException;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The transformers the app composes into its streams: work on the io scheduler with the result
 * on the main thread, optionally ended when a page is destroyed; retries; and the check of an API
 * answer, which turns a non-zero "code" into an ApiException.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Subscribes on io and observes on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> apply() {
        return applySchedulers();
    }

    /**
     * Like applySchedulers, and the stream ends when the page it belongs to is destroyed. The page
     * is a LifecycleOwner (an activity or a fragment), or a view or context of one; anything else
     * leaves the stream unbound.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final Object page) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.compose(RxSchedulers.<T>applySchedulers()).compose(RxSchedulers.<T>untilDestroyed(page));
            }
        };
    }

    public static <T> ObservableTransformer<T, T> transformer(Object page) {
        return applySchedulers(page);
    }

    public static <T> ObservableTransformer<T, T> ioToMainThread(Object page) {
        return applySchedulers(page);
    }

    public static <T> ObservableTransformer<T, T> forActivity(Object page) {
        return applySchedulers(page);
    }

    public static <T> ObservableTransformer<T, T> applyLifecycleSchedulers(Object page) {
        return applySchedulers(page);
    }

    /**
     * Only ends the stream when the page is destroyed; the schedulers are left as they are.
     */
    public static <T> ObservableTransformer<T, T> bindLifecycle(Object page) {
        return untilDestroyed(page);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object page) {
        return untilDestroyed(page);
    }

    public static <T> ObservableTransformer<T, T> bindToActivity(Object page) {
        return untilDestroyed(page);
    }

    /**
     * Subscribes and observes on io, ended with the page when one is given.
     */
    public static <T> ObservableTransformer<T, T> applyIo(final Object page) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .compose(RxSchedulers.<T>untilDestroyed(page));
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        return ioThread();
    }

    public static <T> ObservableTransformer<T, T> observeOnMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Resubscribes after an error, up to the given number of times, waiting the given number of
     * seconds before each try.
     */
    public static <T> ObservableTransformer<T, T> retry(final int times, final int delaySeconds) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) {
                        return errors.zipWith(Observable.range(1, times + 1), new BiFunction<Throwable, Integer, Integer>() {
                            @Override
                            public Integer apply(Throwable error, Integer attempt) throws Exception {
                                if (attempt > times) {
                                    throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
                                }
                                return attempt;
                            }
                        }).flatMap(new Function<Integer, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Integer attempt) {
                                return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                            }
                        });
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> withRetry(int times, int delaySeconds) {
        return retry(times, delaySeconds);
    }

    /**
     * Fails the stream with an ApiException when an API answer carries a non-zero "code"; other
     * values pass unchanged.
     */
    public static <T> ObservableTransformer<T, T> checkResponse() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.map(new Function<T, T>() {
                    @Override
                    public T apply(T value) {
                        if (value instanceof JSONObject) {
                            JSONObject json = (JSONObject) value;
                            int code = json.optInt("code", 0);
                            if (code != 0) {
                                throw new ApiException(code, json.toString());
                            }
                        }
                        return value;
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> validateResponse() {
        return checkResponse();
    }

    public static <T> ObservableTransformer<T, T> applyResultCheck() {
        return checkResponse();
    }

    /**
     * Ends the stream when the page's lifecycle reaches ON_DESTROY. A call that a page starts on its
     * way out, already destroyed, runs to its end.
     */
    private static <T> ObservableTransformer<T, T> untilDestroyed(Object page) {
        if (page instanceof View) {
            page = ((View) page).getContext();
        }
        if (!(page instanceof LifecycleOwner)) {
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream;
                }
            };
        }
        final Lifecycle lifecycle = ((LifecycleOwner) page).getLifecycle();
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    return upstream;
                }
                return upstream.takeUntil(destroyed(lifecycle));
            }
        };
    }

    private static Observable<Object> destroyed(final Lifecycle lifecycle) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    emitter.onNext(Boolean.TRUE);
                    return;
                }
                final LifecycleObserver observer = new DestroyObserver(emitter);
                lifecycle.addObserver(observer);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        lifecycle.removeObserver(observer);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Public so that the lifecycle library can find its annotated method.
     */
    public static final class DestroyObserver implements LifecycleObserver {
        private final ObservableEmitter<Object> emitter;

        DestroyObserver(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            emitter.onNext(Boolean.TRUE);
        }
    }
}
