/*
 * Wraps the callback-based vertical navigation task in an RxJava Observable. Nothing runs until
 * subscription; each subscriber starts its own task with the given template and interest id. A
 * finished task arrives as a single item followed by completion, while a cancelled task produces
 * completion with no item and no error.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FullContentLoader {
    public Observable<VerticalNavigationTask> loadFullContent(final String interestId, final FullContentNaviItem.TEMPLATE template) {
        return Observable.create(new ObservableOnSubscribe<VerticalNavigationTask>() {
            @Override
            public void subscribe(final ObservableEmitter<VerticalNavigationTask> emitter) throws Exception {
                new VerticalNavigationTask(new TaskCallback() {
                    @Override
                    public void onTaskComplete(BaseTask task) {
                        // Checking isDisposed keeps a late callback from emitting to a subscriber
                        // that has already gone away.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((VerticalNavigationTask) task);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                }, template, interestId).execute();
            }
        });
    }
}
