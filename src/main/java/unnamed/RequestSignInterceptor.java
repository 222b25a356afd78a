/*
 * Rewrites each OkHttp request passing through it. It sets the User-Agent from the http.agent
 * system property and appends common query parameters, a signature and, for unverified sessions,
 * derived credentials. The signature is computed from the original URL and only the entries put
 * before it (appid, androidId, cv, platform, reqid, version); entries added afterwards are sent
 * but are not given to RequestSigner.sign. Entries with null values are dropped when the URL is
 * rebuilt.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestSignInterceptor implements RequestInterceptor {

    RequestSignInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request req = chain.request();
        Request.Builder newRequest = req.newBuilder();

        String ua = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(ua)) {
            newRequest.header("User-Agent", ua);
        }
        HttpUrl url = req.url();
        Map<String, String> params = new HashMap<>();
        // appid is added only when the URL lacks one, so an appid already in the URL is kept and
        // not duplicated.
        if (url.queryParameter("appid") == null) {
            params.put("appid", emptyIfNull(CommonBusinessModule.getInstance().getReferrer()));
        }
        params.put("androidId", DeviceInfo.getAndroidId());
        params.put("cv", emptyIfNull(ChannelUtils.getExtraInfo()));
        params.put("platform", emptyIfNull(String.valueOf(1)));
        params.put("reqid", emptyIfNull(buildRequestId()));
        params.put("version", emptyIfNull("024800"));
        // Must stay after version and before distribution: moving a put across this line changes
        // what is signed.
        params.put("signature", RequestSigner.sign(url.url().toString(), params));
        params.put("distribution", getDistribution());
        params.put("apk_meta_channel", ChannelUtils.getMetaChannel());
        params.put("os", String.valueOf(Build.VERSION.SDK_INT));
        params.put("brand", String.valueOf(Build.BRAND));
        params.put("net", String.valueOf(NetTypeUtil.getNetType()));
        params.put("origin", CommonBusinessModule.getInstance().getOriginTag());
        params.put("personalRec", String.valueOf(GlobalPrefs.getInstance().getPersonalRecommendationAllowed()));

        addSignedParams(url, params);

        HttpUrl.Builder newUrl = url.newBuilder();
        // HashMap iteration has no fixed order, and addQueryParameter appends, so a name already
        // present in the URL (other than appid) ends up twice.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                newUrl.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(newRequest.url(newUrl.build()).build());
    }

    private String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    private String getDistribution() {
        String dist = ChannelUtils.getChannel();
        if (TextUtils.isEmpty(dist)) {
            dist = "wellatro";
        }
        return dist;
    }

    /**
     * Example: utk "abc", clock 1000 ms and thread id 7 give "abc_1000_7"; without an account or
     * utk the result is "1000_7".
     */
    private String buildRequestId() {
        HipuAccount acc = GlobalDataCache.getInstance().getAccount();
        StringBuilder sb = new StringBuilder();
        if (acc != null && !TextUtils.isEmpty(acc.utk)) {
            sb.append(acc.utk).append('_');
        }
        sb.append(System.currentTimeMillis()).append('_')
                .append(Thread.currentThread().getId());
        return sb.toString();
    }

    private void addSignedParams(HttpUrl url, Map<String, String> params) {
        // Runs only when no verified account exists and the URL carries neither username nor
        // password, so explicit credentials are not overwritten. Any exception, for example from a
        // null session token at toLowerCase, is logged, and the request proceeds with whatever
        // entries were put before it.
        if (!GlobalDataCache.getInstance().isAccountVerified()
                && TextUtils.isEmpty(url.queryParameter("username"))
                && TextUtils.isEmpty(url.queryParameter("password"))) {
            try {
                // Credentials derived from the account module's identifier when no verified account is present.
                String uid = ModuleRegistry.get(AccountManager.class).getSessionToken();
                String password = HashUtil.hash(uid.toLowerCase(), uid);
                String secret = HashUtil.hash(uid.toLowerCase(), CommonBusinessModule.getInstance().getReferrer());
                params.put("username", uid);
                params.put("password", password);
                params.put("secret", secret);
                params.put("tok", HashUtil.hash(secret));
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
        }
    }
}
