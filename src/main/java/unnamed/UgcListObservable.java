/*
 * Turns one ListLoadEvent task into an Observable. The Observable emits the finished event and
 * completes, or completes empty if the task is cancelled.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class UgcListObservable {
    UgcListObservable() {

    }

    public Observable<ListLoadEvent> fetchUgcList(String ugcId, String category,
                                                  String cache, boolean isRefresh) {
        return Observable.create((ObservableOnSubscribe<ListLoadEvent>)
                emitter -> {
                    // The callback skips emitting once the subscriber has disposed, so a task that
                    // finishes late is dropped.
                    ListLoadEvent listLoadEvent = new ListLoadEvent(new FallbackTaskCallback() {
                        @Override
                        public void onTaskFinished(BaseTask task) {
                            if (!emitter.isDisposed()){
                                emitter.onNext((ListLoadEvent) task);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (!emitter.isDisposed()){
                                emitter.onComplete();
                            }
                        }
                    });
                    // load must configure the event before execute starts it. The literals 0 and
                    // 30 are the same on every call, so only ugcId, category, cache and isRefresh
                    // vary.
                    listLoadEvent.load(ugcId, category, cache, 0,
                            30, isRefresh);
                    listLoadEvent.execute();
                }
        );
    }
}
