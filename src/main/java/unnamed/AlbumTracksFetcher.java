/*
 * Wraps the detail request for one album page in an RxJava Observable that emits one converted
 * track list and then completes. fetchTracks builds the query when a subscriber arrives and runs
 * the request on the io scheduler. It converts each album track on the main thread and passes the
 * list, the completion or any error to that subscriber's emitter. The emitter's disposable is set
 * to the inner subscription, so disposing the returned observable also cancels the request.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumTracksFetcher {

    AlbumTracksFetcher(){

    }




    /**
     * page is 1-based, and the detail query uses a fixed size of 50 per page.
     */
    public Observable<List<Track>> fetchTracks(final String albumId, final String docId, final boolean ascending, final String sort, final int page, final int count) {
        final Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);
        params.put("sort", sort);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));

        return Observable.create(new ObservableOnSubscribe<List<Track>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Track>> emitter) throws Exception {

                // The offset is (page - 1) * 50, e.g. page 3 gives start 100 with count 50.
                QueryMap detailQueryMap = QueryMap.newInstance()
                        .putSafety("docid", docId)
                        .putSafety("start", (page-1) * 50)
                        .putSafety("count", 50);
                // setDisposable ties the inner request to the outer emitter, so disposing the
                // returned observable disposes the request as well.
                emitter.setDisposable(ServiceCache.create(XimaApi.class)
                        .getProductDetailXima(detailQueryMap)
                        .doOnNext(new AlbumDetailConsumer(true))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<XimaDetailBean>() {
                            @Override
                            public void accept(XimaDetailBean ximaDetailBean) throws Exception {
                                List<Track> tracks = new ArrayList<>();
                                // Conversion failures, including a null album bean or a null track
                                // list, go to onError instead of escaping the consumer.
                                try {
                                    for (AlbumBean.Tracks track : ximaDetailBean.getAlbumBean().getTracks()) {
                                        tracks.add(FloatWindowManager.toTrack(track));
                                    }
                                    //使用格式化转换后的数组处理数据
                                    emitter.onNext(tracks);
                                    // Emits one list and then completes, so each downstream
                                    // flatMap sees exactly one page per call.
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //异常处理交给emitter
                                emitter.onError(throwable);
                            }
                        }));
            }
        });
    }
}
