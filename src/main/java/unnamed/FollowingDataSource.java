package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks the server for the user's followings from a timestamp on. Each subscription sends its own
 * request; the finished task is emitted as the response (a cancelled one completes empty).
 */
public class FollowingDataSource {
    private static final String API_PATH = "user/get-following";

    /**
     * The page of followings from the timestamp on, to merge into the list already shown.
     */
    public Observable<FollowingResponse> loadFollowings(long timestamp) {
        return request(timestamp);
    }

    /**
     * The followings as the server has them now, for a refresh.
     */
    public Observable<FollowingResponse> loadRemote(long timestamp) {
        return request(timestamp);
    }

    private Observable<FollowingResponse> request(final long timestamp) {
        return Observable.create(new ObservableOnSubscribe<FollowingResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<FollowingResponse> emitter) {
                final FollowingResponse task = new FollowingResponse();
                task.setCallback(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskComplete(BaseTask finished) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(task);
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
                task.request = new ApiRequest(API_PATH);
                task.request.putParam("timestamp", timestamp);
                task.execute();
            }
        });
    }
}
