package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the "UseHttps" header that the API services declare on their calls: the header is not
 * sent, and when it says true the request goes over https.
 */
public class HeaderInterceptor implements RequestInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String useHttps = request.header("UseHttps");
        if (useHttps != null) {
            Request.Builder builder = request.newBuilder().removeHeader("UseHttps");
            // A server that the setting wellatro.api.base names is reached as its address says.
            if (Boolean.parseBoolean(useHttps) && System.getProperty("wellatro.api.base") == null) {
                builder.url(request.url().newBuilder().scheme("https").build());
            }
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
