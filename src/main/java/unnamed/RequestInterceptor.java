package unnamed;

import okhttp3.Interceptor;

/**
 * An interceptor the app's HTTP client runs on every request it sends.
 */
public interface RequestInterceptor extends Interceptor {
}
