/*
 * Static source of the default network objects that the single-instance Dagger factories wrap.
 * Every method builds a fresh object on each call, except getBaseUrl, which reads a system
 * property with a fixed default address.
 */
package unnamed;

public abstract class ProviderModule {
    /**
     * The API base; the system property wellatro.api.base points it at another server.
     */
    static String getBaseUrl() {
        return System.getProperty("wellatro.api.base", "http://a1.news.example/Website/");
    }

    static ResponseFieldNames getResponseFields() {
        // Fixed field names, passed in the order code, reason, status.
        return new ResponseFieldNames("code", "reason", "status");
    }

    static ApiCallback getEmptyCallback() {
        return new ApiCallback() {
        };
    }

    static ResponseHandler getDefaultHandler() {
        return new DefaultResponseHandler(null);
    }

    /**
     * The token is read from GlobalDataCache on each call, so a change is seen by later requests,
     * including the null that sign-off stores.
     */
    static AuthRequestInterceptor.RequestListener getRequestListener() {
        return new AuthRequestInterceptor.RequestListener() {
            @Override
            public String getAccessToken() {
                return GlobalDataCache.getInstance().getAccessToken();
            }
        };
    }

    static RequestInterceptor getPrimaryInterceptor() {
        return new HeaderInterceptor();
    }

    static RequestInterceptor getSecondaryInterceptor() {
        return new ParamInterceptor();
    }

    static LogSink getLogSink() {
        return new DefaultLogSink(LogSinkConfig.getDefault(), LogContext.getInstance().getWriter());
    }
}
