/*
 * Wraps a callback-based PushTask in an RxJava Observable. Nothing runs until subscription; each
 * subscriber creates and executes its own PushTask with the given key. The callback emits the
 * finished task and then completes, or only completes on cancel, so a subscriber sees at most one
 * item.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class PushHistoryTaskLoader {

    PushHistoryTaskLoader() {
    }

    public Observable<PushTask> loadTask(String key) {
        return Observable.create(new ObservableOnSubscribe<PushTask>() {
            @Override
            public void subscribe(ObservableEmitter<PushTask> emitter) {
                PushTask pushTask = new PushTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // Checks disposal so nothing is emitted to a subscriber that has already
                        // gone away.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((PushTask) task);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });

                pushTask.setKey(key);
                pushTask.execute();
            }
        });
    }
}
