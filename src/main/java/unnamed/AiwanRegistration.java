/*
 * Registers the current account with a game partner service and opens its game list page in a web
 * view. register signs the resource ID, user ID and IMEI with HashUtil and calls the RegisterApi
 * endpoint. It saves the returned Token and IMEI in the aiwan_prefs store under keys prefixed with
 * the account's utk, and opens the page whatever the outcome. needsRegistration and openGameList
 * read the same keys, so callers must pass that same prefix to reuse a saved token. The static
 * adCard field is attached to every launch intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.content.YdWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class AiwanRegistration {

    private static final String TAG = AiwanRegistration.class.getSimpleName();

    public static AdvertisementCard adCard;

    private AiwanRegistration() {}

    public static void register(final Context context) {
        String uId = String.valueOf(GlobalDataCache.getInstance().getAccount().userId);
        String imei = DeviceInfo.getImei();
        String resourceId = "10001";
        // The signed string joins the three values with pipes; for example, resource 10001, uid 42
        // and IMEI abc give 10001|42|abc.
        String sign = HashUtil.hash(resourceId + "|" + uId + "|" + imei);
        final SharedPreferences prefs = AppContext2.getSharedPreferences("aiwan_prefs");
        // Stored token and IMEI are kept per account
        final String keyPrefix = GlobalDataCache.getInstance().getAccount().utk;
        // subscribeOn runs the request on the io scheduler, and observeOn delivers results on the
        // main thread, where both consumers call startActivity.
        ServiceCache.createWith(RetrofitHolder.withBaseUrl("https://sw-api.game-partner.example"), RegisterApi.class)
                .registerUser(resourceId, uId, imei, sign)
                .compose(RxSchedulers.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        int resultType = jsonObject.getInt("ResultType");
                        switch (resultType) {
                            // Only result type 3 reads Data. The token is saved only when both
                            // Token and IMEI are non-empty, but the page is opened with them
                            // either way.
                            case 3:
                                JSONObject data = jsonObject.getJSONObject("Data");
                                String token = data.getString("Token");
                                String imei = data.getString("IMEI");
                                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(imei)) {
                                    prefs.edit().putString(keyPrefix + "Token", token).putString(keyPrefix + "IMEI", imei).apply();
                                }
                                openWebView(context, token, imei);
                                break;
                            default:
                                // Any other result type logs the server message and opens the page
                                // without credentials.
                                String message = jsonObject.getString("Message");
                                LogUtils.logWarning(TAG, "aiwan registration failed with message from server : " + message);
                                openWebView(context, null, null);
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.logWarning(TAG, "aiwan registration failed with exception : " + throwable.getMessage());
                        openWebView(context, null, null);
                    }
                });
    }

    /**
     * True when either saved value for this prefix is missing or empty.
     */
    public static boolean needsRegistration(String keyPrefix) {
        SharedPreferences prefs = AppContext2.getSharedPreferences("aiwan_prefs");
        String token = prefs.getString(keyPrefix + "Token", "");
        String imei = prefs.getString(keyPrefix + "IMEI", "");
        return TextUtils.isEmpty(token) || TextUtils.isEmpty(imei);
    }

    public static void openGameList(Context context, String keyPrefix) {
        SharedPreferences prefs = AppContext2.getSharedPreferences("aiwan_prefs");
        String token = prefs.getString(keyPrefix + "Token", "");
        String imei = prefs.getString(keyPrefix + "IMEI", "");
        openWebView(context, token, imei);
    }

    private static void openWebView(Context context, String token, String imei) {
        // Null or empty credentials are sent as empty query values, so the page URL always carries
        // the resourceid, Token and IMEI parameters.
        HttpUrl httpUrl = HttpUrl.parse("https://sw-h5.game-partner.example/GameList/GameAllList")
                .newBuilder()
                .addQueryParameter("resourceid", "10001")
                .addQueryParameter("Token", TextUtils.isEmpty(token) ? "" : token)
                .addQueryParameter("IMEI", TextUtils.isEmpty(imei) ? "" : imei)
                .build();
        String url = httpUrl.toString();

        // The launch time in milliseconds is passed as the cid extra alongside the page URL and
        // the static adCard.
        long cid = System.currentTimeMillis();
        context.startActivity(new Intent(context, YdWebViewActivity.class).putExtra("ad_card", adCard).putExtra("url", url).putExtra("cid",
                cid));
    }

    interface RegisterApi {
        /**
         * Sends the four values as query parameters of a GET request and expects the body as a
         * JSONObject.
         */
        @GET("api/home/AdvUserRegister")
        Observable<JSONObject> registerUser(@Query("resourceid") String resourceId, @Query("uid") String uId, @Query("imei") String imei, @Query("sign") String sign);
    }

}
