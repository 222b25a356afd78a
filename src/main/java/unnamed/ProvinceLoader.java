/*
 * Requests content for the user's encoded city, parses the JSON into ContentInfo, and reports the
 * outcome on the main thread through a ProvinceCallback. A null callback drops the result. No
 * Disposable is kept, so callers have no handle for cancelling the request.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.wellatro.network.QueryMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ProvinceLoader {
    public interface ProvinceCallback {
        void onLoadSucceeded(ContentInfo contentInfo);

        void onLoadFailed();
    }

    @SuppressLint("CheckResult")
    public static void loadProvince(final ProvinceCallback callback) {
        QueryMap params = new QueryMap();
        params.putSafety("province_name", LocationUtils.getEncodedCity());
        DocInteractApi api = ServiceCache.create(DocInteractApi.class);
        // The final observeOn puts every observer callback on the main thread. An exception thrown
        // by the parser inside map reaches onError and so becomes onLoadFailed.
        api.getContent(params).compose(RxSchedulers.apply()).map(new Function<JSONObject, ContentInfo>() {
            @Override
            public ContentInfo apply(JSONObject jsonObject) throws Exception {
                return new ContentInfoParser().parse(jsonObject);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContentInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContentInfo contentInfo) {
                        notifySucceeded(contentInfo);
                    }

                    private void notifySucceeded(ContentInfo contentInfo) {
                        if (callback != null) {
                            callback.onLoadSucceeded(contentInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
