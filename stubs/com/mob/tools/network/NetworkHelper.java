// Stand-in for MobTools' NetworkHelper: rawGet opens a plain GET with HttpURLConnection and hands
// the open connection to the callback.
package com.mob.tools.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkHelper {
    public void rawGet(String url, HttpResponseCallback callback) throws Throwable {
        final HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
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
