/*
 * Wraps a callback-driven FetchTask in an RxJava Observable that emits the finished task once and
 * then completes. Each subscription builds a new FetchTask and starts it with execute. The task's
 * callback forwards the finished task to the subscriber, or only completes on cancel. fetch()
 * passes a null url, and createObservable picks the url-less constructor whenever
 * StringUtils.isEmpty reports the url empty.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class CardFetchObservable {
    CardFetchObservable() {

    }

    public Observable<FetchTask> fetch(String url) {
        return createObservable(url);
    }

    public Observable<FetchTask> fetch() {
        return createObservable(null);
    }

    private Observable<FetchTask> createObservable(String url) {
        // Observable.create is lazy: nothing runs until subscription, and each subscriber gets its
        // own task.
        return Observable.create((ObservableOnSubscribe<FetchTask>)
                subscriber -> {
                    // Both branches attach callbacks that behave the same; only the constructor
                    // differs, the second one passing url and true.
                    FetchTask task = StringUtils.isEmpty(url) ?
                            new FetchTask(new FallbackTaskCallback() {
                                @Override
                                public void onTaskFinished(BaseTask task) {
                                    // The isDisposed check skips emitting to a subscriber that
                                    // unsubscribed while the task ran.
                                    if (!subscriber.isDisposed()) {
                                        subscriber.onNext((FetchTask) task);
                                        subscriber.onComplete();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // A cancelled task completes the stream with no item, so
                                    // subscribers see an empty stream, not an error.
                                    if (!subscriber.isDisposed()) {
                                        subscriber.onComplete();
                                    }
                                }
                            })
                            : new FetchTask(new FallbackTaskCallback() {
                        @Override
                        public void onTaskFinished(BaseTask task) {
                            if (!subscriber.isDisposed()) {
                                subscriber.onNext((FetchTask) task);
                                subscriber.onComplete();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (!subscriber.isDisposed()) {
                                subscriber.onComplete();
                            }
                        }
                    }
                            , url,true);
                    // Starting the task inside the subscribe lambda ties each fetch to one
                    // subscription; the callbacks above deliver the result later.
                    task.execute();
                }
        );
    }
}
