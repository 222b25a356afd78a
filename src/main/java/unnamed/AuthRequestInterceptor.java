package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in account's access token (its session cookie) with every request, as the
 * Cookie header. The token is asked for on each request, so a token cleared at sign-off is no
 * longer sent.
 */
public class AuthRequestInterceptor implements RequestInterceptor {

    /** Gives the access token a request carries, or null when there is none. */
    public interface RequestListener {
        String getAccessToken();
    }

    private final RequestListener listener;

    public AuthRequestInterceptor(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = listener.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Cookie", token).build();
        }
        return chain.proceed(request);
    }
}
