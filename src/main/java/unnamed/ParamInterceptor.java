package unnamed;

import java.io.IOException;

import okhttp3.Response;

/**
 * The parameter interceptor of the network module. The common parameters and the signature are
 * added by RequestSignInterceptor, so this one passes each request on unchanged.
 */
public class ParamInterceptor implements RequestInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
