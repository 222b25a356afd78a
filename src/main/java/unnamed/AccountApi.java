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
    Observable<EmptyBean> resetPassword(@QueryMap(encoded=true) ChangePasswordRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/login")
    Observable<JSONObject> loginWithCredits(@QueryMap(encoded=true) CreditsLoginRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/delete")
    Observable<EmptyBean> deleteAccount(@QueryMap(encoded=true) DeleteAccountRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/login-mobile")
    Observable<EmptyBean> getMobileCode(@QueryMap(encoded=true) GetMobileCodeRequest param0, @Header("UseHttps") boolean param1);

    @POST("user/login-as-guest")
    @FormUrlEncoded
    Observable<JSONObject> loginAsGuest(@QueryMap(encoded=true) GuestLoginRequest param0, @Field("tok") String param1, @Header("UseHttps") boolean param2);

    @GET("user/binding-mobile2")
    Observable<JSONObject> verifyJiGuangBinding(@QueryMap(encoded=true) JiGuangBindVerificationRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/login-mobile")
    Observable<JSONObject> loginWithMobile(@QueryMap(encoded=true) MobileFastLoginRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWhenBindMobile(@QueryMap(encoded=true) SendCodeWhenBindMobileRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWhenRebindMobile(@QueryMap(encoded=true) SendCodeWhenReBindMobileRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/reset-password")
    Observable<EmptyBean> sendCodeWhenResetPassword(@QueryMap(encoded=true) SendCodeWhenResetPasswordRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWithOldMobileWhenRebind(@QueryMap(encoded=true) SendCodeWithOldMobileWhenReBindMobileRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/login")
    Observable<JSONObject> retrySessionLogin(@QueryMap(encoded=true) SessionExpireRetryRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/login-other-account")
    Observable<JSONObject> loginWithThirdParty(@QueryMap(encoded=true) ThirdPartyLoginRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/binding-mobile2")
    Observable<JSONObject> verifyCodeWhenBindMobile(@QueryMap(encoded=true) VerifyCodeWhenBindMobileRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> verifyCodeWithOldMobileWhenBind(@QueryMap(encoded=true) VerifyCodeWithOldMobileWhenBindMobileRequest param0, @Header("UseHttps") boolean param1);

    @GET("user/get-captcha")
    Observable<GetCaptchaResponse> getCaptcha(@Query("deviceid") String param0);

    @GET("user/block")
    Observable<Blacklist> updateBlacklist(@Query("op") String param0, @Query("utk") String param1);

    @GET("user/login-mobile")
    Observable<JSONObject> loginWithAurora(@Query("appid") String param0, @Query("aurora_login") boolean param1, @Query("aurora_token") String param2, @Query("aurora_appkey") String param3, @Query("deviceId") String param4, @Header("UseHttps") boolean param5);

    @GET("user/block")
    Observable<Blacklist> queryBlacklist(@Query("op") String param0);

    @GET("user/block")
    Observable<Blacklist> queryBlacklistWithToken(@Query("op") String param0, @Query("utk") String param1);
}
