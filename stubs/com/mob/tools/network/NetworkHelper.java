// Stand-in for MobTools' NetworkHelper: rawGet opens a plain GET with HttpURLConnection and hands
// the open connection to the callback; a null time-out keeps the defaults.
package com.mob.tools.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkHelper {
    /** Time-outs of a request, in ms. */
    public static class NetworkTimeOut {
        public int connectionTimeout = 10000;
        public int readTimout = 30000;
    }

    public void rawGet(String url, HttpResponseCallback callback, NetworkTimeOut timeOut) throws Throwable {
        NetworkTimeOut t = timeOut != null ? timeOut : new NetworkTimeOut();
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(t.connectionTimeout);
            conn.setReadTimeout(t.readTimout);
            conn.connect();
            callback.onResponse(new HttpConnection() {
                @Override
                public int getResponseCode() throws IOException {
                    return conn.getResponseCode();
                }

                @Override
                public InputStream getInputStream() throws IOException {
                    return conn.getInputStream();
                }

                @Override
                public InputStream getErrorStream() throws IOException {
                    return conn.getErrorStream();
                }

                @Override
                public Map<String, List<String>> getHeaderFields() throws IOException {
                    return conn.getHeaderFields();
                }
            });
        } finally {
            conn.disconnect();
        }
    }
}
