/*
 * Wraps one asynchronous ChannelFetchTask per subscription in an Observable, and offers a cache
 * stream that completes with no items.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ThemeChannelRepository {

    ThemeChannelRepository() {
    }

    public Observable<ThemeChannelResult> loadCache(){
        return Observable.empty();
    }

    public Observable<ChannelFetchTask> loadChannels(){
        return createChannelObservable();
    }

    private Observable<ChannelFetchTask> createChannelObservable(){
        // Nothing runs until subscription, and every subscriber starts its own task.
        return Observable.create(new ObservableOnSubscribe<ChannelFetchTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ChannelFetchTask> emitter) {
                new ChannelFetchTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        // Disposal checks keep a late callback from emitting to a subscriber that
                        // has already gone away; a finished task emits itself once and completes.
                        if(!emitter.isDisposed()){
                            emitter.onNext((ChannelFetchTask) baseTask);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled task completes with no item, so downstream sees an empty
                        // stream rather than an error.
                        if(!emitter.isDisposed()){
                            emitter.onComplete();
                        }
                    }
                }).execute();
            }
        });
    }
}
