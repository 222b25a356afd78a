/*
 * Asks BaikeApi for a link matching a keyword and the current user ID, then opens the result in
 * HipuWebViewActivity. If the response status is not "true", the URL is empty, or the request
 * fails, it opens a fallback instead. The fallback is a disease or expert page built from the user
 * ID, chosen by isExpert.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.baike.response.BaikeMYResponse;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaikeLinks {

    /**
     * Built once at class load from the user ID at that moment; openBaike rebuilds both before
     * each request so the fallback uses the current user.
     */
    private static String diseaseUrl = "https://m.baikemy.com/disease/" + GlobalDataCache.getInstance().getUserData().userid;
    private static String expertUrl = "https://m.baikemy.com/expert/" + GlobalDataCache.getInstance().getUserData().userid + "/index";

    public static void openBaike(final Context context, String keyword, final boolean isExpert) {
        diseaseUrl = "https://m.baikemy.com/disease/" + GlobalDataCache.getInstance().getUserData().userid;
        expertUrl = "https://m.baikemy.com/expert/" + GlobalDataCache.getInstance().getUserData().userid + "/index";

        ServiceCache
                .create(BaikeApi.class)
                .getLink(keyword, GlobalDataCache.getInstance().getUserData().userid + "")
                .compose(RxSchedulers.validateResponse())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<BaikeMYResponse>() {
                    @Override public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaikeMYResponse value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaikeMYResponse response) {
                        String url;
                        // The status must equal the string true; for example, a status of false or
                        // an empty url both lead to the fallback page.
                        if (TextUtils.equals(response.getStatus(), "true") && !TextUtils.isEmpty(response.url)) {
                            url = response.url;
                        } else {
                            url = isExpert ? expertUrl : diseaseUrl;
                        }
                        HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
                                .url(url)
                                .builder());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request or from validateResponse open the same fallback
                        // page as a rejected response.
                        String url = isExpert ? expertUrl : diseaseUrl;
                        HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
                                .url(url)
                                .builder());
                    }

                    @Override public void onComplete() {}
                });

    }

}
