package unnamed;

import java.io.IOException;

import dagger.internal.Factory;
import okhttp3.Response;

/**
 * Supplies the network interceptor of the network module's interceptor set. The common parameters and the
 * signature are added by RequestSignInterceptor, so this one passes each request on unchanged.
 */
public final class NetworkInterceptorFactory implements Factory<RequestInterceptor> {
  private static final NetworkInterceptorFactory instance = new NetworkInterceptorFactory();

  public RequestInterceptor get() {
    return new RequestInterceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
      }
    };
  }

  public static NetworkInterceptorFactory create() {
    return instance;
  }
}
