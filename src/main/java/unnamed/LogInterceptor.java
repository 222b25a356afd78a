package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and the response code with the time it took, under the tag
 * it is given.
 */
public class LogInterceptor implements Interceptor {

    private final String tag;

    public LogInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        LogWrapper.logDebug(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogWrapper.logDebug(tag, response.code() + " " + request.url() + " in "
                + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
