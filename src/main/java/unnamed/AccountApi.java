/*
 * Declares the account HTTP endpoints as a Retrofit interface, each call returning an RxJava
 * Observable that performs the request when subscribed. Most methods pass a request object as an
 * encoded query map, so its keys and values go into the URL as given without further escaping, and
 * they send the boolean as a UseHttps header. Several paths are shared by many methods
 * (user/binding-mobile2, user/login-mobile, user/login, user/reset-password, user/block), so those
 * calls differ only in the parameters each request object carries.
 */
package unnamed;

import com.wellatro.account.api.request.ChangePasswordRequest;
import com.wellatro.account.api.request.CreditsLoginRequest;
import com.wellatro.account.api.request.DeleteAccountRequest;
import com.wellatro.account.api.request.GetMobileCodeRequest;
import com.wellatro.account.api.request.GuestLoginRequest;
import com.wellatro.account.api.request.JiGuangBindVerificationRequest;
import com.wellatro.account.api.request.MobileFastLoginRequest;
import com.wellatro.account.api.request.SendCodeWhenBindMobileRequest;
import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.account.api.request.SendCodeWhenResetPasswordRequest;
import com.wellatro.account.api.request.SendCodeWithOldMobileWhenReBindMobileRequest;
import com.wellatro.account.api.request.SessionExpireRetryRequest;
import com.wellatro.account.api.request.ThirdPartyLoginRequest;
import com.wellatro.account.api.request.VerifyCodeWhenBindMobileRequest;
import com.wellatro.account.api.request.VerifyCodeWithOldMobileWhenBindMobileRequest;
import com.wellatro.account.api.response.GetCaptchaResponse;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.blacklist.Blacklist;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AccountApi
{
    @GET("user/reset-password")
    Observable<EmptyBean> resetPassword(@QueryMap(encoded=true) ChangePasswordRequest request, @Header("UseHttps") boolean useHttps);

    /**
     * Unlike the calls typed to EmptyBean, the login calls return the raw JSONObject, so callers
     * read its fields by name.
     */
    @GET("user/login")
    Observable<JSONObject> loginWithCredits(@QueryMap(encoded=true) CreditsLoginRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/delete")
    Observable<EmptyBean> deleteAccount(@QueryMap(encoded=true) DeleteAccountRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/login-mobile")
    Observable<EmptyBean> getMobileCode(@QueryMap(encoded=true) GetMobileCodeRequest request, @Header("UseHttps") boolean useHttps);

    /**
     * The only POST here: FormUrlEncoded puts the token in the form body as tok, while the request
     * object still goes into the query string. Retrofit rejects a FormUrlEncoded method that has
     * no Field, so tok must stay.
     */
    @POST("user/login-as-guest")
    @FormUrlEncoded
    Observable<JSONObject> loginAsGuest(@QueryMap(encoded=true) GuestLoginRequest request, @Field("tok") String token, @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<JSONObject> verifyJiGuangBinding(@QueryMap(encoded=true) JiGuangBindVerificationRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/login-mobile")
    Observable<JSONObject> loginWithMobile(@QueryMap(encoded=true) MobileFastLoginRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWhenBindMobile(@QueryMap(encoded=true) SendCodeWhenBindMobileRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWhenRebindMobile(@QueryMap(encoded=true) SendCodeWhenReBindMobileRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/reset-password")
    Observable<EmptyBean> sendCodeWhenResetPassword(@QueryMap(encoded=true) SendCodeWhenResetPasswordRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWithOldMobileWhenRebind(@QueryMap(encoded=true) SendCodeWithOldMobileWhenReBindMobileRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/login")
    Observable<JSONObject> retrySessionLogin(@QueryMap(encoded=true) SessionExpireRetryRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/login-other-account")
    Observable<JSONObject> loginWithThirdParty(@QueryMap(encoded=true) ThirdPartyLoginRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<JSONObject> verifyCodeWhenBindMobile(@QueryMap(encoded=true) VerifyCodeWhenBindMobileRequest request, @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> verifyCodeWithOldMobileWhenBind(@QueryMap(encoded=true) VerifyCodeWithOldMobileWhenBindMobileRequest request, @Header("UseHttps") boolean useHttps);

    /**
     * This call and the user/block calls send no UseHttps header; the device id key here is
     * lowercase deviceid, while loginWithAurora sends deviceId.
     */
    @GET("user/get-captcha")
    Observable<GetCaptchaResponse> getCaptcha(@Query("deviceid") String deviceId);

    /**
     * Same path, parameters and signature as queryBlacklistWithToken; the two differ only by name.
     */
    @GET("user/block")
    Observable<Blacklist> updateBlacklist(@Query("op") String op, @Query("utk") String utk);

    /**
     * Each value is sent as its own query parameter instead of a request object; the boolean goes
     * out as true or false, and Retrofit omits any String parameter passed as null.
     */
    @GET("user/login-mobile")
    Observable<JSONObject> loginWithAurora(@Query("appid") String appId, @Query("aurora_login") boolean auroraLogin, @Query("aurora_token") String auroraToken, @Query("aurora_appkey") String auroraAppKey, @Query("deviceId") String deviceId, @Header("UseHttps") boolean useHttps);

    @GET("user/block")
    Observable<Blacklist> queryBlacklist(@Query("op") String op);

    @GET("user/block")
    Observable<Blacklist> queryBlacklistWithToken(@Query("op") String op, @Query("utk") String utk);
}
